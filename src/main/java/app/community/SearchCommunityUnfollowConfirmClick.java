/*
 * Negative button of the unfollow dialog: it unfollows the community it was built with through the
 * activity's followed-list view model, then logs a post-tab event tagged "positive".
 */
package app.community;

import android.view.View;

import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;

import app.eventlog.EventLogger;
import app.log.CommunityPostTabLog;
import listener.ViewClickListener;

public final class SearchCommunityUnfollowConfirmClick extends ViewClickListener {
    public final SearchCommunityActivity activity;
    public final CommunityInfo communityInfo;

    public SearchCommunityUnfollowConfirmClick(SearchCommunityActivity activity, CommunityInfo communityInfo) {
        super();
        this.activity = activity;
        this.communityInfo = communityInfo;
    }

    @Override
    public final void onViewClick(View v) {
        // The view model is read at click time, not when the dialog was built.
        FollowedCommunityListViewModel followedCommunityListViewModel = this.activity.followedViewModel;
        // With no view model nothing is unfollowed, but the event is still logged.
        if (followedCommunityListViewModel != null) {
            followedCommunityListViewModel.unfollowCommunity(this.communityInfo.getCommunityId());
        }
        EventLogger.InstanceHolder.instance.log(new CommunityPostTabLog("positive"));
    }
}
