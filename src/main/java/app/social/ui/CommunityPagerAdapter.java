package app.social.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages are resumed only while they are the current one.
 */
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
        // The count comes from titles, so fragments must have at least as many entries.
        return titles.size();
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
