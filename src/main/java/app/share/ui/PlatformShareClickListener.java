/*
 * Handles a click by having the activity append its platform parameter, share the content with
 * shareToWeChat, and then run notifyQqCallback, all with the stored key.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class PlatformShareClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public PlatformShareClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // shareContent is read from the activity at click time rather than captured in the
        // constructor, so changes made to it after setup are seen.
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // 调用 shareToWeChat 方法
        this.activity.shareToWeChat(this.activity.shareContent, this.shareUrl);
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }
}
