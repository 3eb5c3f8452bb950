/*
 * Pull-to-refresh listener for the followed-communities list. Each refresh gesture asks the
 * fragment's paging adapter to reload its data from the start.
 */
package app.community.handlers;

import androidx.paging.PagingDataAdapter;

import com.netease.uu.community.fragment.FollowedCommunityListFragment;

import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class FollowedCommunityRefreshListener implements OnRefreshListener {

    public final FollowedCommunityListFragment fragment;

    public FollowedCommunityRefreshListener(final FollowedCommunityListFragment followedCommunityListFragment) {
        fragment = followedCommunityListFragment;
    }

    @Override
    public final void onRefresh(final RefreshLayout refreshLayout) {
        final FollowedCommunityListFragment listFragment = fragment;
        final FollowedCommunityListFragment.Companion companion = FollowedCommunityListFragment.Companion;
        Intrinsics.checkNotNullParameter((Object)listFragment, "this$0");
        Intrinsics.checkNotNullParameter((Object)refreshLayout, "it");
        final PagingDataAdapter adapter = listFragment.adapter;
        // The adapter must be assigned before the first refresh gesture. A null adapter throws
        // instead of the gesture being ignored.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.refresh();
    }
}
