/*
 * Finishes an event image share started by ImageShareHelper once the screenshot image is built. It
 * uses the context, listeners and save flag stored in the outer ShareResponseHandler. On failure,
 * the caller gets false along with the prepared content and the generation-failed message. On
 * success, it opens the share screen, logs the screenshot share with the reply's id and source,
 * and then reports true with the content.
 */
package app.share;

import androidx.annotation.NonNull;

import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;

import com.netease.sj.R;
import com.netease.uu.model.log.share.ShareScreenshotLog;
import com.netease.uu.model.response.ShareImageResponse;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import shareimage.ShareImage;
import shareimage.ShareImageResult;

import sharedata.ShareError;

import sharetask.ImageTaskHost;

public final class ShareScreenshotCallback implements ImageTaskHost.ImageTaskCallback {
    public final ImageShareHelper.ShareResponseHandler outer;
    public final ShareProContent content;
    public final ShareImageResponse response;
    public ShareScreenshotCallback(ImageShareHelper.ShareResponseHandler outer, ShareProContent content, ShareImageResponse response) {
        this.outer = outer;
        this.content = content;
        this.response = response;
    }
    @Override
    public void onFailed() {
        if (outer.callback != null)
            outer.callback.invoke(false, content);
        if (outer.errorListener != null)
            outer.errorListener.onError(1, ShareError.create(), outer.context.getString(R.string.image_generation_failed));
    }

    @Override
    public void onSuccess(@NonNull ShareImage image) {
        ShareImageResult result = (ShareImageResult)image;
        // outer.saveImage carries the caller's save choice into the share screen; the other share
        // paths here pass false.
        ShareProActivity.start2(outer.context, content, result, outer.errorListener, ShareLogListener.instance, ImageShareHelper.permissionCallback, outer.saveImage);
        EventLogger.InstanceHolder.instance.log(new ShareScreenshotLog(response.id, response.source, response.sourceId));
        FeedbackLogger.InstanceHolder.instance.logInfo("SHARE", "\u5f00\u59cb\u622a\u56fe\u5206\u4eab");
        // Success is reported last, after the screen has been started and both logs have been
        // written.
        if (outer.callback != null)
            outer.callback.invoke(true, content);
    }
}
