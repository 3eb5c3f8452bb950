/*
 * Pull-to-refresh handler for the favorite messages screen. A user refresh logs a refresh event,
 * also logs a continuous-refresh event if it comes within 5 seconds of the previous one, and
 * restarts at page 0. A suppressed refresh skips all of that and reloads the current page, and the
 * flag is cleared after one use.
 */
package app.ui.handlers;

import app.eventlog.EventLogger;
import com.netease.uu.activity.FavoriteMessageActivity;
import com.netease.uu.model.log.community.CommunityContinuousRefreshLog;
import com.netease.uu.model.log.community.CommunityRefreshLog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class FavoriteMessageRefreshListener implements OnRefreshListener {

    public final FavoriteMessageActivity activity;

    public FavoriteMessageRefreshListener(FavoriteMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout it) {
        if (!activity.suppressRefresh) {
            EventLogger.Holder.INSTANCE.log(new CommunityRefreshLog("comment_message"));
            long now = System.currentTimeMillis();
            // -1 means there was no earlier refresh. Example: refreshes at 10000 ms and 14500 ms
            // are 4500 ms apart, within 5000, so the second is also logged as continuous.
            if (activity.lastRefreshTime != -1 && now - activity.lastRefreshTime <= 5 * 1000)
                EventLogger.Holder.INSTANCE.log(new CommunityContinuousRefreshLog("comment_message"));
            activity.lastRefreshTime = now;
            activity.page = 0;
        }
        activity.suppressRefresh = false;

        activity.loadPage(activity.page, true);
    }

}
