/*
 * Runs after a login check to toggle following a community from the search results. For a
 * community already followed, it shows a confirmation dialog whose cancel-follow button hands the
 * unfollow to UnfollowClickListener. A community not yet followed is followed at once: a
 * FollowCommunityLog is logged and a FollowCommunityRequest is queued, and its
 * FollowSearchCommunityCallback gets the search view model and the community id. Cancelling the
 * login does nothing.
 */
package app.social.ui;

import com.netease.sj.R;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.SearchCommunityFragment;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.community.FollowCommunityLog;

import community.follow.FollowCommunityRequest;
import app.community.ui.FollowSearchCommunityCallback;
import app.eventlog.EventLogger;
import app.image.AppContextKt;
import network.RequestDispatcher;
import app.ui.callback.UserInfoCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FollowCommunityListener implements UserInfoCallback {
    public final CommunityInfo info;
    public final SearchCommunityFragment fragment;

    public FollowCommunityListener(CommunityInfo info, SearchCommunityFragment fragment) {
        this.info = info;
        this.fragment = fragment;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        if (info.isFollowed()) {
            // The dialog takes its context from the binding's root view.
            UUAlertDialog dialog = new UUAlertDialog(fragment.getBinding().getRoot().getContext());
            dialog.setMessage(R.string.cancel_follow_dialog_confirm);
            dialog.setNegativeButton(R.string.cancel_follow, new UnfollowClickListener(fragment,
                    info));
            // The button labelled as going back has no listener of its own, so pressing it does
            // not unfollow.
            dialog.setPositiveButton(R.string.cancel_follow_back, null);
            dialog.show();
        } else {
            SearchViewModel model = fragment.getViewModel();
            String communityId = info.getCommunityId();
            Intrinsics.checkNotNullParameter(communityId, "communityId");
            EventLogger.InstanceHolder.INSTANCE
                    .log(FollowCommunityLog.Companion.followCommunity(communityId));
            // Logging comes before the request is queued, so the follow is logged whatever the
            // request's outcome.
            RequestDispatcher.getInstance(AppContextKt.getAppContext()).add(new FollowCommunityRequest
                    (communityId, new FollowSearchCommunityCallback(model, communityId)));
        }
    }

    @Override
    public final void onCancel() {
    }

}
