/*
 * Turns a team lookup callback into a CompletableDeferred result. A successful non-null team is
 * stored in the ContactViewModel's team field and completes the deferred; anything else completes
 * it with null.
 */
package app.im.coroutines;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.viewmodel.ContactViewModel;

import kotlinx.coroutines.CompletableDeferred;

public final class TeamFetchCallback implements SimpleCallback<Team> {
    public final ContactViewModel viewModel;
    public final CompletableDeferred deferred;

    @Override
    public final void onResult(boolean success, Team data, int status) {
        Team team = data;
        if (success && team != null) {
            viewModel.team = team;
            deferred.complete(team);
        } else {
            // Awaiters must treat null as failure; viewModel.team keeps its previous value.
            deferred.complete(null);
        }
    }

    public TeamFetchCallback(ContactViewModel viewModel, CompletableDeferred deferred) {
        this.viewModel = viewModel;
        this.deferred = deferred;
    }
}
