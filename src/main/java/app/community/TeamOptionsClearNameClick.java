/*
 * Clear action for the team name field on the team options page. It empties the name input, which
 * makes the confirm step fall back to the field's hint as the title.
 */
package app.community;

import android.view.View;

import com.netease.uu.common.databinding.ActivityTeamOptionsBinding;
import com.netease.uu.community.activity.TeamOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TeamOptionsClearNameClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final TeamOptionsActivity activity;

    public TeamOptionsClearNameClick(TeamOptionsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        ActivityTeamOptionsBinding activityTeamOptionsBinding = this.activity.binding;
        // The binding is read at click time, so it must be set before this runs.
        activityTeamOptionsBinding.nameInput.setText("");
        return Unit.INSTANCE;
    }
}
