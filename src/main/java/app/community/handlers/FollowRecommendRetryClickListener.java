/*
 * Retry button listener for the recommended-users screen. Each click asks the fragment's recommend
 * view model to load the recommended users again.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.community.viewmodel.RecommendFollowUserViewModel;

import listener.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class FollowRecommendRetryClickListener extends ViewClickListener {

    public final FollowRecommendUserFragment fragment;

    public FollowRecommendRetryClickListener(final FollowRecommendUserFragment followRecommendUserFragment) {
        fragment = followRecommendUserFragment;
    }

    @Override
    public final void onViewClick(final View view) {
        Intrinsics.checkNotNullParameter((Object)view, "v");
        final FollowRecommendUserFragment userFragment = fragment;
        final RecommendFollowUserViewModel recommendFollowUserViewModel = userFragment.recommendFollowUserViewModel;
        if (recommendFollowUserViewModel != null) {
            recommendFollowUserViewModel.loadRecommendFollowUsers();
        }
        else {
            // A null view model throws instead of the click being ignored, so the fragment must
            // set this field before the button can be tapped.
            Intrinsics.throwUninitializedPropertyAccessException("recommendFollowUserViewModel");
            throw null;
        }
    }
}
