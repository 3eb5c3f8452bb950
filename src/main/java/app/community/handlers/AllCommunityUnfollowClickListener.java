/*
 * Listener for the unfollow button of the confirmation dialog built by
 * AllCommunityFollowClickLambda. It holds the fragment and the CommunityInfo captured when the
 * dialog was built. When tapped, it asks the fragment's followed-community view model to unfollow
 * that id and then logs a "positive" post tab event.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;

import listener.ViewClickListener;
import app.log.CommunityPostTabLog;
import app.eventlog.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class AllCommunityUnfollowClickListener extends ViewClickListener {

    public final AllCommunityTabFragment fragment;
    public final CommunityInfo info;

    public AllCommunityUnfollowClickListener(final AllCommunityTabFragment allCommunityTabFragment,
                                             final CommunityInfo communityInfo) {
        this.fragment = allCommunityTabFragment;
        this.info = communityInfo;
    }

    @Override
    public final void onViewClick(final View view) {
        Intrinsics.checkNotNullParameter((Object)view, "v");
        final AllCommunityTabFragment tabFragment = fragment;
        final FollowedCommunityListViewModel followedCommunityListViewModel = tabFragment.followedCommunityListViewModel;
        // If the view model is null, the unfollow is skipped but the "positive" event below is
        // still logged.
        if (followedCommunityListViewModel != null) {
            followedCommunityListViewModel.unfollowCommunity(info.getCommunityId());
        }
        EventLogger.InstanceHolder.instance.log(new CommunityPostTabLog("positive"));
    }
}
