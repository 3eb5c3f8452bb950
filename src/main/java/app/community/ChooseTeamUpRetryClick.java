/*
 * Retry action for the team-up picker that asks the activity's view model to load the community
 * list again; the clicked view is not used.
 */
package app.community;

import android.view.View;

import com.netease.uu.community.activity.ChooseTeamUpActivity;
import com.netease.uu.community.viewmodel.ChooseTeamUpViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChooseTeamUpRetryClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final ChooseTeamUpActivity activity;

    public ChooseTeamUpRetryClick(ChooseTeamUpActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        ChooseTeamUpViewModel chooseTeamUpViewModel = this.activity.viewModel;
        // The view model is read at click time, so it must be initialised before the retry button
        // can be tapped.
        chooseTeamUpViewModel.loadCommunities();
        return Unit.INSTANCE;
    }
}
