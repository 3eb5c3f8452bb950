/*
 * Receives the outcome of an image task for ShareProActivity. On failure it reports an error to
 * the activity's last callback and goes back. On success it marks a relaunch as pending and starts
 * the exit animation with the image.
 */
package app.share.ui;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;

import sharedata.ShareError;
import shareimage.ShareImage;
import shareimage.ShareImageResult;
import sharetask.ImageTaskHost;

public final class ImageShareCallback implements ImageTaskHost.ImageTaskCallback {
    public final ShareProActivity activity;

    public ImageShareCallback(ShareProActivity shareProActivity) {
        this.activity = shareProActivity;
    }

    @Override
    public final void onFailed() {
        // lastCallback is called twice here. The error is reported only when it returns non-null,
        // but onBackPressed runs either way.
        if (this.activity.lastCallback() != null) {
            this.activity.lastCallback().onError(1, ShareError.create(), this.activity.getString(R.string.share_library_share_info_generation_failed));
        }
        this.activity.onBackPressed();
    }

    @Override
    public final void onSuccess(@NonNull ShareImage shareImage) {
        ShareImageResult imageResult = (ShareImageResult) shareImage;
        this.activity.relaunchPending = true;
        this.activity.exitWithAnimation(imageResult);
    }
}
