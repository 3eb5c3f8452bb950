/*
 * On click, calls notifyQqCallback with the current content and key, then reports a result with
 * the refresh text as its message; it does not append the platform parameter.
 */
package app.share.ui;

import android.view.View;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.ShareProResultReceiver;

import app.share.widget.DebouncedClickListener;

public final class RefreshClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public RefreshClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
        // Uses the same true, false, true flag pattern as the copy-link success report.
        ShareProResultReceiver.sendResult(this.activity, true, false, true, this.shareUrl, this.activity.getString(R.string.share_library_refresh_now));
    }
}
