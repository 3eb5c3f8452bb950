/*
 * Handles the reply to an unfollow request made from search, mirroring the follow handler with
 * FALSE. Success publishes the community id paired with FALSE on the tab LiveData and posts a
 * FollowCommunityEvent with followed set to false and the server's followedCount. Errors and
 * failures publish Resource.error() or Resource.failed().
 */
package app.community.ui;

import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FollowCommunityResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import app.events.FollowCommunityEvent;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import room.Resource;
import kotlin.Pair;

public final class UnfollowSearchCommunityCallback extends NetworkResponseHandler {
    public final String communityId;
    public final SearchViewModel model;

    @Override
    public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        FollowCommunityResponse response = (FollowCommunityResponse) uUNetworkResponse;
        Intrinsics.checkNotNullParameter(response, "response");
        this.model.getTabLiveData().setValue(Resource.success(new Pair<>(this.communityId, Boolean.FALSE)));
        // The event's first argument is false, so subscribers treat the community as no longer
        // followed.
        EventBus.getDefault().post(new FollowCommunityEvent(false, this.communityId, response.followedCount));
    }

    @Override
    public final void onError(NetworkError networkError) {
        // A transport error is reported apart from the server failure below.
        this.model.getTabLiveData().setValue(Resource.error());
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        this.model.getTabLiveData().setValue(Resource.failed());
        return false;
    }

    public UnfollowSearchCommunityCallback(SearchViewModel searchViewModel, String str) {
        this.model = searchViewModel;
        this.communityId = str;
    }
}
