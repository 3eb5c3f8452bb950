/*
 * On click, appends the platform parameter, calls startSharing on the activity's overseaSharer,
 * then calls notifyQqCallback with the same content and key.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class ImageStartClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public ImageStartClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // overseaSharer must be non-null here, otherwise startSharing throws a
        // NullPointerException.
        ShareCallback sharer = this.activity.overseaSharer;
        ShareProActivity.lastOverseaSharer(this.activity);
        sharer.startSharing();
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }
}
