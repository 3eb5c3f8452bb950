/*
 * Retry action for the team options page that reloads it through the activity's static refresh
 * helper; the clicked view is not used.
 */
package app.community;

import android.view.View;

import com.netease.uu.community.activity.TeamOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TeamOptionsRefreshClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final TeamOptionsActivity activity;

    public TeamOptionsRefreshClick(TeamOptionsActivity activity) {
        // Arity 1 marks this as a one-argument Kotlin function.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        TeamOptionsActivity.refresh(this.activity);
        return Unit.INSTANCE;
    }
}
