/*
 * Handles a click by calling appendPlatformParam, then shareToQQ2, then notifyQqCallback on the
 * activity, each with the current share content and the stored key.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class SaveImageClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public SaveImageClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // shareContent is read from the activity at click time rather than stored, so each click
        // uses the latest content.
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // 调用 shareToQQ2 方法
        this.activity.shareToQQ2(this.activity.shareContent, this.shareUrl);
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }
}
