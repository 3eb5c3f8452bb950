/*
 * On click, passes the current share content and key through appendPlatformParam, shareToQQ2 and
 * notifyQqCallback, in that order.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import app.share.widget.DebouncedClickListener;

public final class SaveImageAltClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public SaveImageAltClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Runs first so that shareToQQ2 and notifyQqCallback get the content after any change
        // appendPlatformParam makes.
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);
        // 调用 shareToQQ2 方法
        this.activity.shareToQQ2(this.activity.shareContent, this.shareUrl);
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }
}
