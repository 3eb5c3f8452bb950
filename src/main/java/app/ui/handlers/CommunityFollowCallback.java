/*
 * Handles the server reply to a follow-community request. A network error or a plain failure only
 * shows a toast. A "login required" failure logs the user out, asks for login, and repeats the
 * follow once user info arrives. On success it marks the header as followed, stores the server's
 * follower count, refreshes the button and stats, logs the event, completes the follow-community
 * task and posts two EventBus events.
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
import app.image.TaskNoticeRewards;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.UserInfoCallback;

public final class CommunityFollowCallback extends NetworkResponseHandler {
    /**
     * The screen whose follow button and stats are refreshed on success, and the host for the
     * login prompt.
     */
    public final CommunityActivity activity;
    /**
     * Shared with the activity. It is changed in place on success and passed again on a retry
     * after login.
     */
    public final CommunityHeader header;

    @Override
    public final void onError(@NonNull network.NetworkError error) {
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        // Calling equals on the literal means a null status does not throw. Only this exact status
        // starts the re-login path.
        if ("login required".equals(failureResponse.status)) {
            // Logs out first so the login prompt starts from a signed-out state.
            AccountManager.getInstance().logout();
            AccountManager.getInstance().requireLogin(this.activity.getActivity(), new UserInfoCallback() {
                // A cancelled login does nothing, so the follow is not retried.
                @Override // app.ui.callback.UserInfoCallback
                public final void onCancel() {
                }

                @Override // app.ui.callback.UserInfoCallback
                public final void onUserInfo(UserInfo userInfo) {
                    CommunityFollowCallback communityFollowCallback = CommunityFollowCallback.this;
                    // Retries the follow with the same activity and header once login returns user
                    // info.
                    CommunityActivity.follow(communityFollowCallback.activity, communityFollowCallback.header);
                }
            });
            // The method returns true only for this login case. Every other failure shows the
            // generic toast and returns false.
            UUToast.display(R.string.login_required);
            return true;
        }
        UUToast.display(R.string.preview_community_follow_failed);
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse uUNetworkResponse) {
        FollowCommunityResponse followCommunityResponse = (FollowCommunityResponse) uUNetworkResponse;
        this.header.setFollowed(true);
        // The count is taken from the server response instead of being incremented locally.
        this.header.setFollows(followCommunityResponse.followedCount);
        // The header is updated before these calls, so the button and the stats read the new
        // state.
        this.activity.updateFollowButton(this.header);
        this.activity.updateStats(this.header);
        EventLogger.Holder.INSTANCE.log(FollowCommunityLog.followCommunitySuccess(this.activity.communityId));
        // The first handler offers the push-permission dialog and refreshes user info when a task
        // notice arrives.
        TaskNoticeRewards.completeFollowCommunityTask(new FollowCommunityNoticeHandler(this), new CombineInterfaceHolder(this));
        // The follow event's flag is true here, while the unfollow callback posts false. Both
        // events carry this activity's community id.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FollowCommunityEvent(true, this.activity.communityId, null));
        org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent(this.activity.communityId, 1));
    }

    public CommunityFollowCallback(CommunityActivity communityActivity, CommunityHeader communityHeader) {
        this.activity = communityActivity;
        this.header = communityHeader;
    }
}
