/*
 * Receives the result of an image-building task for an activity share. On failure it reports the
 * generation-failed message to the error listener. On success it opens the share screen with the
 * built image. The caller's error listener and log listener are handed straight to the share
 * screen as its callbacks, along with the shared permission logger.
 */
package app.share;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.im.listener.ErrorListener;
import app.im.listener.ResultListener;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import shareimage.ShareImage;
import shareimage.ShareImageResult;

import sharedata.ShareError;

import sharetask.ImageTaskHost;

import app.eventlog.FeedbackLogger;

public final class ActivityShareCallback implements ImageTaskHost.ImageTaskCallback {
    public final ErrorListener callback;
    public final Activity activity;
    public final ShareProContent content;
    public final ResultListener logListener;
    public ActivityShareCallback(ErrorListener callback, Activity activity, ShareProContent content, ResultListener logListener) {
        this.callback = callback;
        this.activity = activity;
        this.content = content;
        this.logListener = logListener;
    }

    @Override
    public void onFailed() {
        // Only this failure path checks for a null listener. Code 1 is the same code every handler
        // in this package passes with its errors.
        if (callback != null)
            callback.onError(1, ShareError.create(), activity.getString(R.string.image_generation_failed));
    }

    @Override
    public void onSuccess(@NonNull ShareImage image) {
        // The cast relies on the task returning a ShareImageResult; any other ShareImage type
        // would throw ClassCastException here.
        ShareImageResult shareImageResult = (ShareImageResult)image;
        // The last argument is the save-image flag, which ShareScreenshotCallback fills from the
        // caller's choice; activity shares always pass false.
        ShareProActivity.start2(activity, content, shareImageResult, callback, logListener, ImageShareHelper.permissionCallback, false);
        // Writes an info entry under the SHARE tag, after the share screen has been started.
        FeedbackLogger.InstanceHolder.instance.logInfo("SHARE", "\u5f00\u59cb\u6d3b\u52a8\u56fe\u7247\u5206\u4eab");
    }
}
