/*
 * Handles a copy-link click. The activity first appends its platform parameter, then the share
 * content's url is copied to the clipboard, a result is reported with the copy hint as its
 * message, and finally notifyQqCallback runs.
 */
package app.share.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.ShareProResultReceiver;
import com.ps.share.model.ShareProContent;

import app.share.widget.DebouncedClickListener;

public final class CopyLinkClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public CopyLinkClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity.appendPlatformParam(this.activity, this.activity.shareContent, this.shareUrl);

        // The content is read after appendPlatformParam, so the copied text includes any change
        // that call makes to shareContent.
        ShareProContent content = this.activity.shareContent;
        Context appContext = this.activity.getApplicationContext();
        String label = content.url;

        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", label);

        // getSystemService may return null; in that case nothing is copied, but the result and the
        // hint are still sent.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        // 调用 ShareProResultReceiver 的静态方法
        ShareProResultReceiver.sendResult(this.activity, true, false, true, "COPY_LINK", this.activity.getString(R.string.share_library_url_copy_hint));
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
    }

}
