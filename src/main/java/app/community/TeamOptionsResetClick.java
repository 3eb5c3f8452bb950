/*
 * Reset action for the team options page. It calls the same static refresh helper as the retry
 * action, so reset and retry behave the same here.
 */
package app.community;

import android.view.View;

import com.netease.uu.community.activity.TeamOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TeamOptionsResetClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final TeamOptionsActivity activity;

    public TeamOptionsResetClick(TeamOptionsActivity activity) {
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
