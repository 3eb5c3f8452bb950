/*
 * Share-result listener shared through a static instance. It writes every result to the feedback
 * log, records a success event for recognised platforms or a cancel event, and shows any non-empty
 * message as a toast.
 */
package app.ui.handlers;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.model.log.share.ShareCancelClickLog;
import com.netease.uu.model.log.share.ShareSuccessLog;
import com.netease.uu.widget.UUToast;
import app.im.listener.ErrorListener;
import sharedata.ShareError;
import app.share2.ShareTargets;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import util.DataChecks;

public final class ShareResultListener implements ErrorListener {

    public static final ShareResultListener instance = new ShareResultListener();

    @Override
    public final void onError(int i10, ShareError shareError, String msg) {
        VideoPlayer player = PostsMediaViewerActivity.sharedVideoPlayer;
        // shareError must be non-null, because its platform field is read before any branch.
        FeedbackLogger.InstanceHolder.instance.logInfo("SHARE", "分享事件收集: result = [" + i10 + "], platform = [" + shareError.platform + "]");
        // 0: shared successfully, 2: share cancelled
        if (i10 == 0) {
            // Success is logged only for platforms that ShareTargets recognises; other result
            // codes reach only the feedback log and the toast.
            if (ShareTargets.isPlatform(shareError.platform)) {
                EventLogger.InstanceHolder.instance.log(new ShareSuccessLog(shareError.id, shareError.platform, shareError.source, shareError.sourceId, "app"));
            }
        } else if (i10 == 2) {
            EventLogger.InstanceHolder.instance.log(new ShareCancelClickLog(shareError.id, shareError.source, shareError.sourceId, "app"));
        }

        if (DataChecks.isNotEmpty(msg)) {
            UUToast.display(msg);
        }
    }

}
