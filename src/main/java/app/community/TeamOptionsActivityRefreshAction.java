/*
 * No-argument action that calls the activity's static refresh helper with its activity, for use
 * where a Kotlin () -> Unit callback is expected.
 */
package app.community;

import com.netease.uu.community.activity.TeamOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamOptionsActivityRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final TeamOptionsActivity activity;

    public TeamOptionsActivityRefreshAction(TeamOptionsActivity activity) {
        // Arity 0 marks a function that takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        TeamOptionsActivity.refresh(this.activity);
        return Unit.INSTANCE;
    }
}
