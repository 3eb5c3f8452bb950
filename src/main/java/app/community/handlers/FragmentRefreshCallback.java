/*
 * A pull-to-refresh listener that hides the owner's failure layout where it has one and asks the
 * owner's view model to load again. The followed branch reloads its feed and then posts a
 * FollowedRecommendRefreshEvent on the default EventBus. The recommend branch restarts paging from
 * page 0, and the moment branch refreshes one user's list for the fragment's tab.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.common.databinding.FragmentMomentBinding;
import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.fragment.FollowedFragment;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.community.viewmodel.RecommendViewModel;
import com.netease.uu.community.viewmodel.FollowedViewModel;
import com.netease.uu.community.viewmodel.MomentViewModel;
import com.netease.uu.core.UUFragment;
import com.netease.uu.fragment.MomentFragment;

import com.netease.uu.event.community.FollowedRecommendRefreshEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * One refresh callback for three fragments. kind 0 means owner is a FollowedFragment, kind 2 a
 * RecommendTabFragment; any other kind means a MomentFragment. A kind that does not match the owner's type throws ClassCastException.
 */
public final class FragmentRefreshCallback implements OnRefreshListener {
    public final int kind;
    public final UUFragment owner;

    @Override
    public final void onRefresh(final RefreshLayout refreshLayout) {
        switch (kind) {
            default: {
                final MomentFragment fragment = (MomentFragment)owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                final FragmentMomentBinding binding = fragment.binding;
                if (binding != null) {
                    final View root = binding.layoutLoadingFailed.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.layoutLoadingFailed.root");
                    // The failure layout is hidden before the reload starts.
                    root.setVisibility(View.GONE);
                    // With no user id, no reload is started, but the failure layout is already
                    // hidden and the method returns normally.
                    final String userId = fragment.userId;
                    if (userId != null) {
                        final MomentViewModel viewModel = fragment.viewModel;
                        if (viewModel != null) {
                            // The fragment's tab is passed with the user id, so each refresh
                            // targets one tab and user pair.
                            viewModel.refresh(fragment.tab, userId);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                // The recommend tab starts over from its first page.
                final RecommendTabFragment fragment = (RecommendTabFragment) owner;
                // Unlike the other branches, a null binding here just skips hiding the layout
                // instead of throwing.
                final FragmentCommunityRecommendTabBinding binding = fragment.binding;
                if (binding != null) {
                    binding.layoutLoadingFailed.getRoot().setVisibility(View.GONE);
                }
                // recommendViewModel is used without a null check, so it must be set before any
                // refresh arrives.
                final RecommendViewModel viewModel = fragment.recommendViewModel;
                // The page is reset to 0 before loadCommunityPosts runs, and after that the
                // no-more flag is set to false.
                viewModel.setPage(0);
                viewModel.loadCommunityPosts(null);
                viewModel.getNoMore().setValue(false);
                return;
            }
            case 0: {
                final FollowedFragment fragment = (FollowedFragment)owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                final FollowedViewModel followedViewModel = fragment.followedViewModel;
                if (followedViewModel != null) {
                    FollowedViewModel.reload(followedViewModel);
                    // Posted after the reload has been started, so the event's subscribers are
                    // notified on each pull on this screen.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FollowedRecommendRefreshEvent());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("followedViewModel");
                throw null;
            }
        }
    }

    public FragmentRefreshCallback(final UUFragment owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
