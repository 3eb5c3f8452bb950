/*
 * A Kotlin Function1 that CommunityFollowCallback hands to the follow-community task completion.
 * When invoked, it offers the push-permission dialog if the community screen is still alive, then
 * refreshes the account's user info.
 */
package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.model.growth.TaskNotice;

import app.image.AccountManager;
import app.image.PushPermissionHelper;

public final class FollowCommunityNoticeHandler implements kotlin.jvm.functions.Function1 {
    public final CommunityFollowCallback owner;

    public FollowCommunityNoticeHandler(CommunityFollowCallback communityFollowCallback) {
        this.owner = communityFollowCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        CommunityFollowCallback communityFollowCallback = this.owner;
        TaskNotice taskNotice = (TaskNotice) obj;
        CommunityActivity communityActivity = communityFollowCallback.activity;
        // The dialog is only shown while the host still has an activity and is not finishing.
        // Otherwise it would be shown on a screen that is going away.
        if (communityActivity.getActivity() != null && !communityActivity.isFinishing()) {
            PushPermissionHelper.showPushPermissionDialog(communityFollowCallback.activity.getActivity(), "follow_community", R.string.follow_community, null);
        }
        // Runs whether or not the dialog was shown.
        AccountManager.getInstance().refreshUserInfo();
        // Returns null as the Function1 result.
        return null;
    }
}
