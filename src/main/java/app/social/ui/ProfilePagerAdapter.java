package app.social.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The moment tabs of the profile page (published, interaction, liked, favorites), one fragment a
 * page; only the shown page is resumed.
 */
public final class ProfilePagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public ProfilePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
