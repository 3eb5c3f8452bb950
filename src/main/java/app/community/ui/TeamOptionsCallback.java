/*
 * Publishes the outcome of a team-options request on TeamOptionsViewModel's LiveData. Success
 * wraps the whole TeamOptionsResponse in Resource.success, a network error gives Resource.error(),
 * and a failure response gives Resource.failed().
 */
package app.community.ui;

import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.community.viewmodel.TeamOptionsViewModel;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import kotlin.jvm.internal.Intrinsics;
import room.Resource;

public final class TeamOptionsCallback extends NetworkResponseHandler {
    public final TeamOptionsViewModel viewModel;

    @Override
    public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        TeamOptionsResponse teamOptionsResponse = (TeamOptionsResponse) uUNetworkResponse;
        Intrinsics.checkNotNullParameter(teamOptionsResponse, "response");
        this.viewModel.getTeamOptionsLiveData().setValue(Resource.success(teamOptionsResponse));
    }

    @Override
    public final void onError(NetworkError networkError) {
        // Transport errors and server failures map to different Resource states, so observers can
        // tell them apart.
        this.viewModel.getTeamOptionsLiveData().setValue(Resource.error());
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        this.viewModel.getTeamOptionsLiveData().setValue(Resource.failed());
        return false;
    }

    public TeamOptionsCallback(TeamOptionsViewModel teamOptionsViewModel) {
        this.viewModel = teamOptionsViewModel;
    }
}
