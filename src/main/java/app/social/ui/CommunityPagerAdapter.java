/*
 * Supplies the community ViewPager with prebuilt fragments and their tab titles. Under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page's fragment is resumed, and the other
 * pages are held at STARTED.
 */
package app.social.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.netease.uu.model.CommunityCategory;

import java.util.List;

public final class CommunityPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments;
    public final List<?> titles;

    public CommunityPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<?> titles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        // The count comes from titles, so fragments needs at least as many entries, or getItem
        // throws IndexOutOfBoundsException.
        return titles.size();
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The tab's title: the category's name (the titles are the categories). */
    @Override
    public CharSequence getPageTitle(int position) {
        Object title = titles.get(position);
        // Titles that are not categories fall back to String.valueOf, so a null title shows as
        // "null".
        return title instanceof CommunityCategory ? ((CommunityCategory) title).name : String.valueOf(title);
    }
}
