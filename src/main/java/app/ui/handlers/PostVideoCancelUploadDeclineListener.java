/*
 * Decline button of the cancel-video-upload prompt. It leaves compression and the upload untouched
 * and only logs the same event class as the confirm button, with false as the last argument,
 * skipping the log when the editor has no video info.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import app.eventlog.EventLogger;
import listener.ViewClickListener;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.model.log.community.PostVideoCancelUploadConfirmLog;
import com.netease.uu.model.media.MultiMediaInfo;

public final class PostVideoCancelUploadDeclineListener extends ViewClickListener {

    public final PostEditorActivity activity;

    public PostVideoCancelUploadDeclineListener(PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(@NonNull View v) {
        MultiMediaInfo multiMediaInfo = activity.videoInfo;
        if (multiMediaInfo != null) {
            EventLogger.logEvent(
                    new PostVideoCancelUploadConfirmLog(activity.buildVideoKey(multiMediaInfo), multiMediaInfo.getTime(), multiMediaInfo.getSize(), false)
            );
        }
    }

}
