/*
 * Toggles follow state for a tapped search result. A followed community opens a confirmation
 * dialog: its negative button unfollows through SearchCommunityUnfollowConfirmClick, its positive
 * button only logs, and showing the dialog is itself logged. A community not yet followed is
 * followed at once through the activity's followed-list view model, when that exists.
 */
package app.community;

import android.content.Context;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.dialog.UUAlertDialog;

import app.community.log.UnfollowCommunityAlterShowLog;
import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchCommunityItemClick extends Lambda<Unit> implements Function1<CommunityInfo, Unit> {
    public final SearchCommunityActivity activity;

    public SearchCommunityItemClick(SearchCommunityActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(CommunityInfo communityInfo) {
        if (communityInfo.isFollowed()) {
            // Unfollowing asks for confirmation first
            ActivitySearchCommunityBinding activitySearchCommunityBinding = this.activity.binding;
            // The dialog is built on the root layout's context.
            Context context = activitySearchCommunityBinding.rootLayout.getContext();
            UUAlertDialog uUAlertDialog = new UUAlertDialog(context);
            SearchCommunityActivity searchCommunityActivity = this.activity;
            uUAlertDialog.setMessage(R.string.cancel_follow_message);
            // The unfollow action sits on the negative button and keeps the tapped community, so
            // its id is still known when the user confirms.
            uUAlertDialog.setNegativeButton(R.string.cancel_follow, new SearchCommunityUnfollowConfirmClick(searchCommunityActivity, communityInfo));
            uUAlertDialog.setPositiveButton(R.string.cancel_follow_back, new SearchCommunityUnfollowCancelClick());
            uUAlertDialog.show();
            // Logged right after show(), so the event records the dialog appearing, not the user's
            // choice.
            EventLogger.InstanceHolder.instance.log(new UnfollowCommunityAlterShowLog());
        } else {
            FollowedCommunityListViewModel followedCommunityListViewModel = this.activity.followedViewModel;
            // If the followed view model is null, tapping an unfollowed community does nothing.
            if (followedCommunityListViewModel != null) {
                followedCommunityListViewModel.followCommunity(communityInfo.getCommunityId());
            }
        }
        return Unit.INSTANCE;
    }
}
