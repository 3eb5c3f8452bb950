/*
 * Upload listener for one media file within a multi-file editor upload. It turns this file's
 * progress into overall progress and hands the activity's cancel flag back to the uploader. On
 * success it stores the remote URL in the chosen-media entry and notifies the outer callback;
 * errors and empty URLs are reported as failures carrying the whole media list.
 */
package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.model.media.MultiMediaInfo;
import util.DataChecks;
import app.download.UploadListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUploadCallback implements UploadListener {
    public final CommonEditorActivity editorActivity;
    public final int index;
    public final boolean isVideo;
    public final CommonEditorActivity.UploadCallback2 listener;
    public final List<MultiMediaInfo> mediaList;
    public final MultiMediaInfo mediaInfo;
    /**
     * Bytes already counted before this file, added to its scaled progress; total is passed
     * through unchanged as the overall maximum.
     */
    public final long offset;
    public final long total;

    public MediaUploadCallback(CommonEditorActivity editorActivity, int index, boolean isVideo, CommonEditorActivity.UploadCallback2 listener, List<MultiMediaInfo> mediaList, MultiMediaInfo mediaInfo, long offset, long total) {
        this.editorActivity = editorActivity;
        this.index = index;
        this.isVideo = isVideo;
        this.listener = listener;
        this.mediaList = mediaList;
        this.mediaInfo = mediaInfo;
        this.offset = offset;
        this.total = total;
    }

    @Override
    public final void onCancel() {
        this.listener.onCancel();
    }


    @Override
    public final boolean onProgress(long progress, long max) {
        // Scale this file's progress to its size and add the bytes already uploaded before it
        this.listener.onProgress(((this.mediaInfo.getSize() * progress) / max) + this.offset, this.total);
        // The activity's uploadCancelled flag is returned to the uploader on every progress
        // report.
        return this.editorActivity.uploadCancelled;
    }

    @Override
    public final void onSuccess(int responseCode, String mime, String fileUrl, String videoCover) {
        Intrinsics.checkNotNullParameter(mime, "mime");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        if (DataChecks.isNotEmpty(fileUrl)) {
            ArrayList<MultiMediaInfo> chosenImages = this.editorActivity.chosenImages;
            if (chosenImages != null) {
                // The chosen entry at this index receives the remote URL and cover; a null chosen
                // list skips this update, but the callbacks below still run.
                chosenImages.get(this.index).updateToNetVideo(fileUrl, videoCover);
            }

            // Images hand the whole list to onImagesReady, while a video reports its own size
            // through onSizeKnown instead.
            if (!this.isVideo) {
                this.listener.onImagesReady(this.mediaList );
                return;
            } else {
                this.listener.onSizeKnown(this.mediaInfo.getSize());
                return;
            }
        } else {
            String string = this.editorActivity.getString(R.string.unknown_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unknown_error)");
            // An empty URL is reported as a failure with code 0 and the generic unknown-error
            // text.
            this.listener.onResult(true, this.mediaList, 0, "url invalid", string);
            return;
        }
    }

    @Override
    public final void onError(int responseCode, String errMsg) {
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        String string = this.editorActivity.getString(R.string.network_error_retry);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.network_error_retry)");
        this.listener.onResult(true, this.mediaList, responseCode, errMsg, string);
    }
}
