/*
 * Keeps the community TabLayout and ViewPager in step. Selecting a tab moves the pager to it and
 * bolds the tab's name, and deselecting returns the name to the normal typeface. Reselecting the
 * current tab does not move the pager; it makes that tab's PostListFragment the tab fragment's
 * currentFragment and calls onVisible on it.
 */
package app.social.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.fragment.CommunityTabFragment;
import com.netease.uu.fragment.PostListFragment;

import java.util.List;

public final class CommunityTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CommunityTabFragment tabFragment;
    public final boolean smoothScroll;
    public final List<Fragment> fragments;

    public CommunityTabSelectedListener(CommunityTabFragment fragment, boolean smoothScroll,
                                        List<Fragment> fragments) {
        this.tabFragment = fragment;
        this.smoothScroll = smoothScroll;
        this.fragments = fragments;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        tabFragment.binding.viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
        final View customView = tab.getCustomView();
        if (customView != null) {
            // A custom tab view needs a TextView with id item_name, while tabs without a custom
            // view keep their default look.
            TextView nameTv = customView.findViewById(R.id.item_name);
            nameTv.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        if (customView != null) {
            TextView nameTv = customView.findViewById(R.id.item_name);
            nameTv.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // fragments is indexed by tab position, so the tabs and the fragments must be in the same
        // order.
        this.tabFragment.currentFragment = (PostListFragment) this.fragments.get(tab.getPosition());
        this.tabFragment.currentFragment.onVisible();
    }

}
