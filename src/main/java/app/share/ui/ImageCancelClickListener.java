/*
 * On click, appends the platform parameter, calls cancelSharing on the activity's overseaSharer,
 * then calls notifyQqCallback, all with the current share content and key.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class ImageCancelClickListener extends DebouncedClickListener {
    public final String shareUrl;
    public final ShareProActivity activity;

    public ImageCancelClickListener(ShareProActivity activity, String key) {
        super();
        this.activity = activity;
        this.shareUrl = key;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity shareProActivity = this.activity;
        ShareProActivity.appendPlatformParam(shareProActivity, shareProActivity.shareContent, this.shareUrl);
        // cancelSharing is called on the overseaSharer field, which must be non-null when the
        // click arrives.
        ShareCallback sharer = this.activity.overseaSharer;
        ShareProActivity.lastOverseaSharer(this.activity);
        sharer.cancelSharing();
        ShareProActivity shareProActivity2 = this.activity;
        ShareProActivity.notifyQqCallback(shareProActivity2, shareProActivity2.shareContent, this.shareUrl);
    }
}
