/*
 * Positive button of the unfollow dialog: it keeps the follow and only logs a post-tab event
 * tagged "negative".
 */
package app.community;

import android.view.View;

import app.eventlog.EventLogger;
import app.log.CommunityPostTabLog;
import listener.ViewClickListener;

public final class SearchCommunityUnfollowCancelClick extends ViewClickListener {
    @Override
    public final void onViewClick(View v) {
        EventLogger.InstanceHolder.instance.log(new CommunityPostTabLog("negative"));
    }
}
