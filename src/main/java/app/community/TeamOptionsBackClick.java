/*
 * Back button on the team options page: it logs the back click, then leaves through onBackPressed
 * so the activity's normal back handling runs.
 */
package app.community;

import android.view.View;

import com.netease.uu.community.activity.TeamOptionsActivity;
import com.netease.uu.model.log.community.TeamOptionPageBackClickLog;

import app.eventlog.EventLogger;
import listener.ViewClickListener;

public final class TeamOptionsBackClick extends ViewClickListener {
    public final TeamOptionsActivity activity;

    public TeamOptionsBackClick(TeamOptionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // Logged first so the event is recorded before the screen closes.
        EventLogger.logEvent(new TeamOptionPageBackClickLog());
        this.activity.onBackPressed();
    }
}
