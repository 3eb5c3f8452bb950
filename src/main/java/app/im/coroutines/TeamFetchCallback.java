package app.im.coroutines;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.viewmodel.ContactViewModel;

import kotlinx.coroutines.CompletableDeferred;

public final class TeamFetchCallback implements SimpleCallback {
    public final ContactViewModel viewModel;
    public final CompletableDeferred deferred;

    @Override
    public final void onResult(boolean success, Object data, int status) {
        Team team = (Team) data;
        if (success && team != null) {
            viewModel.team = team;
            deferred.complete(team);
        } else {
            deferred.complete(null);
        }
    }

    public TeamFetchCallback(ContactViewModel viewModel, CompletableDeferred deferred) {
        this.viewModel = viewModel;
        this.deferred = deferred;
    }
}
