/*
 * On click, passes the current share content and key to appendPlatformParam, then to
 * shareToWeChat, then to notifyQqCallback, in that order.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class PlatformShareAltClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public PlatformShareAltClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // 执行与 PlatformShareClickListener 完全相同的逻辑
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // 调用 shareToWeChat 方法
        this.activity.shareToWeChat(this.activity.shareContent, this.shareUrl);
        // Runs only after shareToWeChat returns; if that call throws, this step is skipped.
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }
}
