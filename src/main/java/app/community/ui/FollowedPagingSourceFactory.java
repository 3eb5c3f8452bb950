/*
 * Kotlin zero-argument function that builds a new followed-communities paging source for the
 * stored user id on every call, as Paging needs a fresh source after each invalidation; the stored
 * view model is not passed to the source.
 */
package app.community.ui;

import androidx.paging.PagingSource;

import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FollowedPagingSourceFactory extends Lambda<PagingSource<Integer, CommunityInfo>> implements Function0<PagingSource<Integer, CommunityInfo>> {

    public final FollowedCommunityListViewModel viewModel;
    public final String userId;

  @Override
  public final PagingSource<Integer, CommunityInfo> invoke() {
    return new FollowedCommunityListViewModel.FollowedCommunitiesPagingSource(userId);
  }

    public FollowedPagingSourceFactory(FollowedCommunityListViewModel viewModel, String userId) {
        super(0);
        this.viewModel = viewModel;
        this.userId = userId;
    }
}
