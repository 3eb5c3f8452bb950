/*
 * Confirm listener for unfollowing a community from the followed-communities list. It holds the
 * fragment and the chosen CommunityInfo. When tapped, it asks the fragment's view model to
 * unfollow that id and then logs a "positive" post tab event.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;

import listener.ViewClickListener;
import app.log.CommunityPostTabLog;
import app.eventlog.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedCommunityUnfollowClickListener extends ViewClickListener {

    public final FollowedCommunityListFragment fragment;
    public final CommunityInfo info;

    public FollowedCommunityUnfollowClickListener(final FollowedCommunityListFragment followedCommunityListFragment,
                                                  final CommunityInfo communityInfo) {
        this.fragment = followedCommunityListFragment;
        this.info = communityInfo;
    }

    @Override
    public final void onViewClick(final View view) {
        Intrinsics.checkNotNullParameter((Object)view, "v");
        final FollowedCommunityListViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            // The unfollow and the log happen only together. A null view model throws before
            // either runs, whereas AllCommunityUnfollowClickListener skips the unfollow but still
            // logs.
            viewModel.unfollowCommunity(this.info.getCommunityId());
            EventLogger.InstanceHolder.instance.log(new CommunityPostTabLog("positive"));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
