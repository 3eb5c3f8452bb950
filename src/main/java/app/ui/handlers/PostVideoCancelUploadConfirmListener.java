/*
 * Confirm button of the cancel-video-upload prompt in the post editor. It releases the video
 * compression and marks the upload as cancelled. When video info exists, it also logs a
 * cancel-upload event with the video key, time, size and true as the last argument.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import app.eventlog.EventLogger;
import listener.ViewClickListener;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.model.log.community.PostVideoCancelUploadConfirmLog;
import com.netease.uu.model.media.MultiMediaInfo;

public final class PostVideoCancelUploadConfirmListener extends ViewClickListener {

    public final PostEditorActivity activity;

    public PostVideoCancelUploadConfirmListener(PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(@NonNull View v) {
        PostEditorActivity.Launcher launcher = PostEditorActivity.launcher;

        activity.releaseVideoCompress();
        // The flag is set even when no video info exists, so the cancellation holds whether or not
        // anything is logged.
        activity.uploadCancelled = true;
        MultiMediaInfo multiMediaInfo = activity.videoInfo;
        if (multiMediaInfo != null) {
            EventLogger.logEvent(
                    new PostVideoCancelUploadConfirmLog(activity.buildVideoKey(multiMediaInfo), multiMediaInfo.getTime(), multiMediaInfo.getSize(), true)
            );
        }
    }

}
