package app.community.ui;

import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FollowedPagingSourceFactory extends Lambda implements Function0 {

    public final FollowedCommunityListViewModel viewModel;
    public final String userId;

  @Override
  public final Object invoke() {
    return new FollowedCommunityListViewModel.FollowedCommunitiesPagingSource(userId);
  }

    public FollowedPagingSourceFactory(FollowedCommunityListViewModel viewModel, String userId) {
        super(0);
        this.viewModel = viewModel;
        this.userId = userId;
    }
}
