/*
 * Handles a tap on a community in the team-up picker. It logs the click with the community's id
 * and name, returns that community to the caller as an OK result under "EXTRA_SELECTED_COMMUNITY",
 * then leaves through the back path.
 */
package app.community;

import android.content.Intent;

import com.netease.uu.community.activity.ChooseTeamUpActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.log.community.TeamGameListClick;

import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChooseTeamUpItemClick extends Lambda<Unit> implements Function1<CommunityInfo, Unit> {
    public final ChooseTeamUpActivity activity;

    public ChooseTeamUpItemClick(ChooseTeamUpActivity activity) {
        // Arity 1 tells the Kotlin runtime this function takes one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(CommunityInfo communityInfo) {
        EventLogger.InstanceHolder.instance.log(new TeamGameListClick(communityInfo.getCommunityId(), communityInfo.getName()));
        // -1 is Activity.RESULT_OK; the result is set before going back so the caller receives it.
        this.activity.setResult(-1, new Intent().putExtra("EXTRA_SELECTED_COMMUNITY", communityInfo));
        this.activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
