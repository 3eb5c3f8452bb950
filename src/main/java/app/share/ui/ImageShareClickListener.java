/*
 * On click, calls notifyQqCallback, switches the share content type to the normal image type, and
 * runs an ImageShareTask built from that content, with an ImageShareCallback receiving the
 * outcome.
 */
package app.share.ui;

import android.view.View;

import com.ps.share.ShareProActivity;

import sharedata.ShareImageSource;
import sharetask.ImageShareTask;
import app.share.widget.DebouncedClickListener;

public final class ImageShareClickListener extends DebouncedClickListener {

    public final ShareProActivity activity;
    public final String shareUrl;

    public ImageShareClickListener(ShareProActivity activity, String shareUrl) {
        super();
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onDebouncedClick(View v) {
        ShareProActivity.notifyQqCallback(this.activity, this.activity.shareContent, this.shareUrl);
        // The type is set before ShareImageSource.from reads the content, so the task sees the
        // normal image type instead of, for example, the screenshot type.
        this.activity.shareContent.type = "multi_platform_share_image_normal";
        new ImageShareTask(this.activity, new ImageShareCallback(this.activity)).executeOnExecutor(ShareProActivity.shareExecutor, new ShareImageSource[]{ShareImageSource.from(this.activity.shareContent)});
    }
}
