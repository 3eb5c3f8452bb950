/*
 * Passes upload events from an uploader on to the owning CommonEditorActivity. Byte progress
 * becomes a whole percentage. A ready image list makes the editor send its own chosenImages.
 * Failure and cancellation both go to onUploadFailed; failures are also logged through
 * FeedbackLogger and shown as a toast.
 */
package com.netease.uu.activity;

import androidx.annotation.NonNull;

import com.netease.uu.model.media.MultiMediaInfo;
import com.netease.uu.widget.UUToast;

import app.eventlog.FeedbackLogger;

import java.util.List;

public final class EditorUploadCallback extends CommonEditorActivity.UploadCallbackAdapter {

    public final CommonEditorActivity editor;

    public EditorUploadCallback(final CommonEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onProgress(final long bytesWritten, final long totalSize) {
        // Multiplying by 100 before dividing keeps integer precision: 512 of 2048 bytes gives
        // 51200 / 2048 = 25. A totalSize of zero makes this long division throw
        // ArithmeticException.
        final int progress = (int) (100 * bytesWritten / totalSize);
        editor.onUploadProgress(progress);
    }

    @Override
    public void onImagesReady(@NonNull final List<MultiMediaInfo> multiMediaInfoList) {
        editor.sendWithImages(editor.chosenImages);
    }

    @Override
    public void onResult(final boolean isVideo,
            @NonNull final List multiMediaInfo,
            final int code, @NonNull final String msg, final String errorMessage) {
        // The failure tag depends on the media kind and goes to the editor together with the
        // server message.
        final String failedType = isVideo ? "VIDEO_UPLOAD_FAILED" : "IMG_UPLOAD_FAILED";
        editor.onUploadFailed(1, false, failedType, msg);
        FeedbackLogger.Holder.INSTANCE.logError("NETWORK",
                "" + (isVideo ? "" : "") + "" + code + ", " + msg);
        UUToast.display(errorMessage);
    }

    @Override
    public void onCancel() {
        // Cancellation goes through the same failure path with a "CANCEL" tag, so the editor
        // treats it like a failed upload.
        editor.onUploadFailed(1, false, "CANCEL", "user cancel");
    }
}
