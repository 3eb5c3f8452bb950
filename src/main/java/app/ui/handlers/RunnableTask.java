/*
 * Runnable that picks its action by type: type 0 treats target as a PostsMediaViewerActivity and
 * queues a LikePostRequest for its post, with a PostsLikeCallback, and every other type treats
 * target as a CycleEventReporter and reports at once.
 */
package app.ui.handlers;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import app.community.request.LikePostRequest;

public final class RunnableTask implements Runnable {
    public final Object target;
    public final int type;

    public RunnableTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                PostsMediaViewerActivity activity = (PostsMediaViewerActivity) target;
                activity.addRequest(new LikePostRequest(activity.postId, activity.selfLike, new PostsLikeCallback(activity)));
                return;
            default:
                CycleEventReporter.cycleReportNow((CycleEventReporter) target);
                return;
        }
    }
}
