/*
 * On click, runs three activity steps in order with the current share content and key:
 * appendPlatformParam, shareToWeibo, then notifyQqCallback.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class PlatformSaveClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public PlatformSaveClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Runs before the share call, so shareToWeibo receives the content after any change
        // appendPlatformParam makes to it.
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // 调用 shareToWeibo 方法
        this.activity.shareToWeibo(this.activity.shareContent, this.shareUrl);
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }
}
