/*
 * Finishes an image-viewer share once its share image is built. It takes the context and the
 * result listener from the ImageViewerShareCallback that started the task. Failure reports the
 * generation-failed message with code 1. Success opens the share screen with the built image, the
 * shared log listener and the permission logger, with saving off.
 */
package app.share;

import androidx.annotation.NonNull;

import app.eventlog.FeedbackLogger;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import shareimage.ShareImage;
import shareimage.ShareImageResult;

import sharedata.ShareError;

import sharetask.ImageTaskHost;

public final class LargeImageShareCallback implements ImageTaskHost.ImageTaskCallback {
    public final ImageViewerShareCallback outer;
    public final ShareProContent content;
    public LargeImageShareCallback(ImageViewerShareCallback outer, ShareProContent content) {
        this.outer = outer;
        this.content = content;
    }
    @Override
    public final void onFailed() {
        outer.resultCallback.onError(1, ShareError.create(), outer.context.getString(R.string.image_generation_failed));
    }

    @Override
    public final void onSuccess(@NonNull ShareImage image) {
        // The cast relies on the task returning a ShareImageResult.
        ShareImageResult shareImageResult = (ShareImageResult) image;
        ShareProActivity.start2(outer.context, content, shareImageResult, outer.resultCallback, ShareLogListener.instance, ImageShareHelper.permissionCallback, false);
        // Writes an info entry under the SHARE tag once the share screen has been started.
        FeedbackLogger.InstanceHolder.instance.logInfo("SHARE", "\u5f00\u59cb\u5927\u56fe\u6d4f\u89c8\u7684\u5206\u4eab");
    }
}
