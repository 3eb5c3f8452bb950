/*
 * Handles the reply to a follow-recommended-users request by setting the view model's hintVisible
 * flag: TRUE after success, FALSE after a network error or failure response. On success it also
 * marks the cached account as having followed a user, or asks AccountManager to refresh when no
 * user info is cached yet.
 */
package app.community.ui;

import app.image.AccountManager;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.community.viewmodel.RecommendFollowUserViewModel;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendFollowUserCallback extends NetworkResponseHandler {
    public final RecommendFollowUserViewModel viewModel;

    @Override
    public final void onError(NetworkError networkError) {
        this.viewModel.hintVisible.setValue(Boolean.FALSE);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        this.viewModel.hintVisible.setValue(Boolean.FALSE);
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        Intrinsics.checkNotNullParameter((SimpleResponse) uUNetworkResponse, "response");
        AccountManager instance = AccountManager.getInstance();
        UserInfo userInfo = instance.getUserInfo();
        // With no cached UserInfo there is nothing to patch locally, so a refresh is requested
        // instead. In both branches the hint is still shown below.
        if (userInfo == null) {
            instance.refreshUserInfo();
        } else {
            // The flag is set on the cached object and then written back through updateUserInfo,
            // so the account manager holds the change.
            userInfo.userCommunityInfo.setFollowedUser(true);
            instance.updateUserInfo(userInfo);
        }
        this.viewModel.hintVisible.setValue(Boolean.TRUE);
    }

    public RecommendFollowUserCallback(RecommendFollowUserViewModel recommendFollowUserViewModel) {
        this.viewModel = recommendFollowUserViewModel;
    }
}
