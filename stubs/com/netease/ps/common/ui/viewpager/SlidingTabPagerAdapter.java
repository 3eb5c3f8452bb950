// Stand-in for the maker's SlidingTabPagerAdapter (its UI library is not fetched): the pages of a
// tabbed pager, made once by the subclass.
package com.netease.ps.common.ui.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.nim.uikit.common.fragment.TabFragment;

/**
 * Pages of a tabbed pager, made once by the subclass. Remembers the page last made current
 * (lastPosition) so the host can tell the page it left, and hands taps on the current tab to that
 * page.
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter
        implements PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {
    protected final TabFragment[] fragments;
    public int lastPosition = 0;

    protected SlidingTabPagerAdapter(FragmentManager fm, int count) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = new TabFragment[count];
    }

    /** The page at position, or null outside the pages. */
    public TabFragment getFragment(int position) {
        return position >= 0 && position < fragments.length ? fragments[position] : null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void onCurrentTabClicked(int position) {
        TabFragment fragment = getFragment(position);
        if (fragment != null) {
            fragment.onCurrent();
        }
    }

    @Override
    public void onCurrentTabDoubleTap(int position) {
        TabFragment fragment = getFragment(position);
        if (fragment != null) {
            fragment.onCurrent();
        }
    }
}
