/*
 * A user-info callback that holds a pending follow decision. Once user info arrives, it calls
 * followCommunity if the pair's Boolean is true and unfollowCommunity otherwise, passing the
 * pair's String in both cases. onCancel sends nothing, so a cancelled request drops the decision.
 */
package app.community;

import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.model.UserInfo;

import app.ui.callback.UserInfoCallback;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FollowStatusListener implements UserInfoCallback {
    public final Pair<String, Boolean> onResult;
    public final FollowedCommunityListViewModel viewModel;

    @Override
    public final void onCancel() {
    }

    public FollowStatusListener(Pair<String, Boolean> followResult, FollowedCommunityListViewModel followedCommunityListViewModel) {
        this.onResult = followResult;
        this.viewModel = followedCommunityListViewModel;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        // Unboxing the Boolean means a null second value throws NullPointerException here.
        if (((Boolean) this.onResult.getSecond()).booleanValue()) {
            this.viewModel.followCommunity((String) this.onResult.getFirst());
        } else {
            this.viewModel.unfollowCommunity((String) this.onResult.getFirst());
        }
    }
}
