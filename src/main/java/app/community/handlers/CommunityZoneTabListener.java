/*
 * Listens to tab selection on the community zone screen and keeps the fragment's selected
 * category, its ViewPager and the tab label styling in step. On select, the tab position indexes
 * both the category list and the pager page, so the list must be in the same order as the tabs. A
 * selected tab's custom view turns bold and black, and an unselected one goes back to normal
 * weight and gray. Reselecting a tab calls onVisible on the fragment's current post list.
 */
package app.community.handlers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentCommunityZoneContentBinding;
import com.netease.uu.community.fragment.CommunityZoneFragment;
import com.netease.uu.fragment.PostListFragment;
import com.netease.uu.model.CommunityCategory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityZoneTabListener implements TabLayout.OnTabSelectedListener {
    public final CommunityZoneFragment fragment;
    /**
     * Indexed by tab position. It needs at least as many entries as there are tabs, or get throws
     * IndexOutOfBoundsException.
     */
    public final List<CommunityCategory> categories;

    public CommunityZoneTabListener(CommunityZoneFragment fragment, List<? extends CommunityCategory> categories) {
        super();
        this.fragment = fragment;
        this.categories = (List<CommunityCategory>) categories;
    }

    /**
     * Invoked when a tab is selected.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Example: selecting tab 1 stores categories.get(1).id as the fragment's category id.
        this.fragment.categoryId = this.categories.get(tab.getPosition()).id;
        final FragmentCommunityZoneContentBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        // false switches to the page without the smooth-scroll animation.
        binding.viewPager.setCurrentItem(tab.getPosition(), false);
        final View view = tab.getCustomView();
        if (view != null) {
            // The custom view must be a TextView; any other view type throws ClassCastException.
            final TextView textView = (TextView) view;
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_black));
        }
    }

    /**
     * Invoked when a tab previously selected is no longer selected.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        final View view = tab.getCustomView();
        if (view != null) {
            // Same cast as on select, but it restores the default typeface and the gray color.
            final TextView textView = (TextView) view;
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.common_gray));
        }
    }

    /**
     * Invoked when a tab previously selected is selected again by the user.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Null when no post list page is current, and then reselecting does nothing.
        final PostListFragment currentFragment = this.fragment.currentFragment;
        if (currentFragment != null) {
            currentFragment.onVisible();
        }
    }
}
