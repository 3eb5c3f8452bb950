/*
 * Resizes and hides parts of the community page as its app bar collapses. On each offset change
 * while the fragment is resumed, it turns the offset into a collapse fraction over the first 32 dp
 * of scroll. It applies that fraction to the top tab titles, to the tabs of every
 * CommunityZoneFragment among the child fragments, and to the bottom padding of the follow tab's
 * recommend-user page. It reads the fragment's binding, child fragment manager and
 * followTabFragment. The binding must be non-null whenever the fragment is resumed, since
 * checkNotNull throws otherwise.
 */
package app.community.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.netease.uu.common.databinding.FragmentCommunityContentBinding;
import com.netease.uu.common.databinding.FragmentCommunityZoneContentBinding;
import com.netease.uu.common.databinding.FragmentRecommendUserBinding;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.community.fragment.CommunityZoneFragment;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.community.fragment.FollowTabFragment;
import com.netease.uu.utils.tab.CommonPagerTitleView;
import com.netease.uu.utils.tab.HomeTabNavigator;
import com.netease.uu.utils.tab.SJTabLayout;

import indicator.PagerNavigator;
import kotlin.jvm.internal.Intrinsics;
import util.DensityUtils;

public final class CommunityContentOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CommunityContentFragment fragment;

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CommunityContentFragment this$0 = this.fragment;
        int requestCode = CommunityContentFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Offsets delivered while the fragment is not resumed are ignored, so child views keep the
        // sizes from the last resumed callback.
        if (this$0.isResumed()) {
            // verticalOffset is zero when the bar is fully expanded and grows negative as it
            // collapses; at 3 px per dp, collapsed becomes true once the offset reaches -96.
            boolean collapsed = verticalOffset <= (-DensityUtils.dpToPx(this$0.getContext(), 32.0f));
            FragmentCommunityContentBinding fragmentCommunityContentBinding = this$0.binding;
            Intrinsics.checkNotNull(fragmentCommunityContentBinding);
            View search = fragmentCommunityContentBinding.search;
            Intrinsics.checkNotNullExpressionValue(search, "binding.search");
            // INVISIBLE, not GONE, so the search view keeps its space and the layout does not jump
            // when it hides.
            search.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
            // dy is the collapse fraction: the offset divided by minus 32 dp, capped at 1. With 32
            // dp = 96 px, offset 0 gives 0, -48 gives 0.5 and -200 gives 1.
            float dy = Math.min(1.0f, verticalOffset / ((float) (-DensityUtils.dpToPx(this$0.getContext(), 32.0f))));
            FragmentCommunityContentBinding fragmentCommunityContentBinding2 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCommunityContentBinding2);
            SJTabLayout sJTabLayout = fragmentCommunityContentBinding2.tabLayout;
            // tab title size follows how far the app bar has collapsed
            float titleFontSize = ((1 - dy) * 2) + 16.0f;
            FragmentCommunityContentBinding fragmentCommunityContentBinding3 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCommunityContentBinding3);
            int currentItem = fragmentCommunityContentBinding3.viewPager.getCurrentItem();
            PagerNavigator pagerNavigator = sJTabLayout.navigator;
            HomeTabNavigator homeTabNavigator = pagerNavigator instanceof HomeTabNavigator ? (HomeTabNavigator) pagerNavigator : null;
            ViewGroup titleContainer = homeTabNavigator == null ? null : homeTabNavigator.getTitleContainer();
            if (!(titleContainer instanceof ViewGroup)) {
                titleContainer = null;
            }
            // Only a HomeTabNavigator exposes a title container; with any other navigator, or
            // none, the top titles are left unchanged.
            if (titleContainer != null) {
                int childCount = titleContainer.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childAt = titleContainer.getChildAt(childIndex);
                    CommonPagerTitleView commonPagerTitleView = childAt instanceof CommonPagerTitleView ? (CommonPagerTitleView) childAt : null;
                    if (commonPagerTitleView != null) {
                        commonPagerTitleView.setTitleFontSize(titleFontSize);
                    }
                }
                // The navigator is told the current page again after every resize, so its
                // page-selected handling runs on the newly sized titles on each offset change.
                PagerNavigator pagerNavigator2 = sJTabLayout.navigator;
                if (pagerNavigator2 != null) {
                    pagerNavigator2.onPageSelected(currentItem);
                }
            }
            Iterable<Fragment> fragments = this$0.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
            // Every CommunityZoneFragment attached to the child fragment manager is resized, not
            // only the visible one, and each one's binding must be non-null.
            for (Fragment fragment : fragments) {
                CommunityZoneFragment communityZoneFragment = fragment instanceof CommunityZoneFragment ? (CommunityZoneFragment) fragment : null;
                if (communityZoneFragment != null) {
                    FragmentCommunityZoneContentBinding fragmentCommunityZoneContentBinding = communityZoneFragment.binding;
                    Intrinsics.checkNotNull(fragmentCommunityZoneContentBinding);
                    int tabCount = fragmentCommunityZoneContentBinding.tabLayout.getTabCount();
                    for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
                        FragmentCommunityZoneContentBinding fragmentCommunityZoneContentBinding2 = communityZoneFragment.binding;
                        Intrinsics.checkNotNull(fragmentCommunityZoneContentBinding2);
                        TabLayout.Tab tabAt = fragmentCommunityZoneContentBinding2.tabLayout.getTabAt(tabIndex);
                        if (tabAt != null) {
                            View view = tabAt.getCustomView();
                            if (view != null) {
                                ((TextView) view).setTextSize(Math.min(1.0f, dy) * 3 + 15.0f);
                            }
                        }
                    }
                }
            }
            // A missing follow tab, recommend fragment, binding or root ends the method quietly,
            // after the tab sizes have already been applied.
            FollowTabFragment followTabFragment = this$0.followTabFragment;
            if (followTabFragment != null) {
                FollowRecommendUserFragment followRecommendUserFragment = followTabFragment.recommendFragment;
                if (followRecommendUserFragment == null) {
                    return;
                }
                FragmentRecommendUserBinding fragmentRecommendUserBinding = followRecommendUserFragment.binding;
                if (fragmentRecommendUserBinding == null) {
                    return;
                }
                View root = fragmentRecommendUserBinding.getRoot();
                if (root == null) {
                    return;
                }
                // Bottom padding is 56 dp plus the negative offset, so it shrinks as the bar
                // collapses: with 56 dp = 168 px and offset -96, the padding is 72 px.
                root.setPadding(0, 0, 0, DensityUtils.dpToPx(followRecommendUserFragment.getContext(), 56.0f) + verticalOffset);
            }
        }
    }

    public CommunityContentOffsetListener(CommunityContentFragment communityContentFragment) {
        this.fragment = communityContentFragment;
    }
}
