/*
 * Login-result callback created by AllCommunityLoginObserver. It holds a pending pair of community
 * id and follow flag together with the followed-community view model. When user info arrives after
 * login, it replays that follow or unfollow on the view model.
 */
package app.community.handlers;

import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.model.UserInfo;

import app.ui.callback.UserInfoCallback;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FollowResultLoginCallback implements UserInfoCallback {

    public final Pair<String, Boolean> callback;
    public final FollowedCommunityListViewModel viewModel;

    public FollowResultLoginCallback(final Pair<String, Boolean> callback,
                                     final FollowedCommunityListViewModel followedCommunityListViewModel) {
        this.callback = callback;
        this.viewModel = followedCommunityListViewModel;
    }

    /**
     * Cancelling the login drops the pending change, and nothing is retried.
     */
    @Override
    public final void onCancel() {
    }

    // Once logged in, applies the pending follow (true) or unfollow (false) of the community id.
    @Override
    public final void onUserInfo(final UserInfo userInfo) {
        Intrinsics.checkNotNullParameter((Object)userInfo, "userInfo");
        // The flag is unboxed, so a null flag throws. For example, the pair ("42", true) leads to
        // followCommunity("42").
        if (callback.getSecond()) {
            this.viewModel.followCommunity(callback.getFirst());
        }
        else {
            this.viewModel.unfollowCommunity(callback.getFirst());
        }
    }
}
