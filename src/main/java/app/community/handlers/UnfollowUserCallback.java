/*
 * Once user info is obtained, asks the fragment's view model to unfollow the community whose id is
 * the pair's first value; a cancelled lookup does nothing. It has the same shape as
 * FollowUserCallback, with the opposite view model call.
 */
package app.community.handlers;

import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.model.UserInfo;

import app.ui.callback.UserInfoCallback;

import kotlin.jvm.internal.Intrinsics;

public final class UnfollowUserCallback implements UserInfoCallback {
    public final kotlin.Pair<String, Boolean> callback;
    public final FollowedCommunityListFragment fragment;

    public UnfollowUserCallback(FollowedCommunityListFragment fragment, kotlin.Pair<String, Boolean> result) {
        this.fragment = fragment;
        this.callback = result;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        FollowedCommunityListViewModel viewModel = this.fragment.viewModel;
        // A view model not yet set throws UninitializedPropertyAccessException instead of silently
        // dropping the unfollow.
        if (viewModel != null) {
            viewModel.unfollowCommunity(this.callback.getFirst());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
