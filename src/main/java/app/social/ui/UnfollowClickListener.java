/*
 * Click handler for the cancel-follow button in FollowCommunityListener's dialog. It logs a
 * FollowCommunityLog unfollow entry for the community, then queues an UnfollowCommunityRequest
 * whose UnfollowSearchCommunityCallback receives the search view model and the community id.
 */
package app.social.ui;

import android.view.View;

import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.fragment.SearchCommunityFragment;
import com.netease.uu.model.log.community.FollowCommunityLog;

import listener.ViewClickListener;
import community.follow.UnfollowCommunityRequest;
import app.community.ui.UnfollowSearchCommunityCallback;
import app.eventlog.EventLogger;
import app.image.AppContextKt;
import network.RequestDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class UnfollowClickListener extends ViewClickListener {
    public final SearchCommunityFragment fragment;
    public final CommunityInfo info;

    public UnfollowClickListener(SearchCommunityFragment searchCommunityFragment, CommunityInfo communityInfo) {
        this.fragment = searchCommunityFragment;
        this.info = communityInfo;
    }

    @Override
    public final void onViewClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        SearchViewModel model = fragment.getViewModel();
        String communityId = info.getCommunityId();
        // A null community id throws here, before anything is logged or sent.
        Intrinsics.checkNotNullParameter(communityId, "communityId");
        // The unfollow is logged when the request is queued, not when it succeeds.
        EventLogger.InstanceHolder.INSTANCE.log(FollowCommunityLog.Companion.unfollowCommunity(communityId));
        RequestDispatcher.getInstance(AppContextKt.getAppContext()).add(new UnfollowCommunityRequest(communityId, new UnfollowSearchCommunityCallback(model, communityId)));
    }

}
