/*
 * Retry button listener for the recommend tab's loading-failure state. It shows the refresh
 * layout, hides the failure layout, and then starts an automatic refresh on the refresh layout.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.fragment.RecommendTabFragment;

import listener.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendTabRetryClickListener extends ViewClickListener {

    public final RecommendTabFragment fragment;

    public RecommendTabRetryClickListener(final RecommendTabFragment recommendTabFragment) {
        fragment = recommendTabFragment;
    }

    @Override
    public final void onViewClick(final View view) {
        Intrinsics.checkNotNullParameter((Object)view, "v");
        final RecommendTabFragment tabFragment = fragment;
        final FragmentCommunityRecommendTabBinding binding = tabFragment.binding;
        // A null binding throws here, before any view changes, instead of the click being ignored.
        Intrinsics.checkNotNull((Object)binding);
        final View refreshLayout = binding.refreshLayout;
        Intrinsics.checkNotNullExpressionValue((Object)refreshLayout, "binding.refreshRoot");
        // The refresh layout is shown and the failure layout hidden before autoRefresh is
        // triggered. Each step needs the binding to be non-null.
        refreshLayout.setVisibility(View.VISIBLE);
        final FragmentCommunityRecommendTabBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull((Object)binding2);
        final View rootLayout = binding2.loadingFailedLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue((Object)rootLayout, "binding.layoutLoadingFailed.root");
        rootLayout.setVisibility(View.GONE);
        final FragmentCommunityRecommendTabBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull((Object)binding3);
        // The refresh starts only after the layout visibility has been switched, so it runs on the
        // layout that is now shown.
        binding3.refreshLayout.autoRefresh();
    }
}
