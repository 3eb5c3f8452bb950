/*
 * Handles the server reply to an unfollow-community request, mirroring the follow callback. Errors
 * and failures show a toast. A "login required" failure logs out, prompts for login and repeats
 * the unfollow after login succeeds. On success it clears the followed flag, stores the server's
 * follower count, refreshes the UI, logs the event, refreshes user info and posts two EventBus
 * events.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.model.CommunityHeader;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.community.FollowCommunityLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FollowCommunityResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.eventlog.EventLogger;
import app.community.model.FollowChangedEvent;
import app.events.FollowCommunityEvent;
import app.image.AccountManager;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.UserInfoCallback;

public final class CommunityUnfollowCallback extends NetworkResponseHandler {
    public final CommunityActivity activity;
    public final CommunityHeader header;

    @Override
    public final void onError(@NonNull network.NetworkError error) {
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        // Calling equals on the literal means a null status falls through to the generic failure
        // toast.
        if ("login required".equals(failureResponse.status)) {
            // Logs out before prompting so the login flow starts signed out.
            AccountManager.getInstance().logout();
            AccountManager.getInstance().requireLogin(this.activity.getActivity(), new UserInfoCallback() {
                @Override // app.ui.callback.UserInfoCallback
                public final void onCancel() {
                }

                @Override // app.ui.callback.UserInfoCallback
                public final void onUserInfo(UserInfo userInfo) {
                    CommunityUnfollowCallback communityUnfollowCallback = CommunityUnfollowCallback.this;
                    // Retries the unfollow for the same activity and header after a successful
                    // login.
                    CommunityActivity.unfollow(communityUnfollowCallback.activity, communityUnfollowCallback.header);
                }
            });
            UUToast.display(R.string.login_required);
            // Returns true only in the login case. Other failures return false after the
            // unfollow-failed toast.
            return true;
        }
        UUToast.display(R.string.preview_community_unfollow_failed);
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse uUNetworkResponse) {
        FollowCommunityResponse followCommunityResponse = (FollowCommunityResponse) uUNetworkResponse;
        this.header.setFollowed(false);
        // Uses the server's count instead of subtracting one locally.
        this.header.setFollows(followCommunityResponse.followedCount);
        // The header is changed first, so the follow button and stats show the unfollowed state.
        this.activity.updateFollowButton(this.header);
        this.activity.updateStats(this.header);
        EventLogger.Holder.INSTANCE.log(FollowCommunityLog.unfollowCommunitySuccess(this.activity.communityId));
        // Refreshes user info directly here, whereas the follow path does this through its
        // task-notice handler.
        AccountManager.getInstance().refreshUserInfo();
        // The first argument is false, which marks an unfollow. FollowChangedEvent receives the
        // same arguments as on follow.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FollowCommunityEvent(false, this.activity.communityId, null));
        org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent(this.activity.communityId, 1));
    }

    public CommunityUnfollowCallback(CommunityActivity communityActivity, CommunityHeader communityHeader) {
        this.activity = communityActivity;
        this.header = communityHeader;
    }
}
