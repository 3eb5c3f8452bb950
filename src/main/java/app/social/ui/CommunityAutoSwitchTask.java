package app.social.ui;

import androidx.viewpager.widget.PagerAdapter;

import com.netease.uu.fragment.CommunityTabFragment;

/**
 * Posted by CommunityTabFragment 5 s after a community page with category tabs (style 2) resumes,
 * and cancelled when it pauses: moves the pager on to the next category, if there is one.
 */
public final class CommunityAutoSwitchTask implements Runnable {
    private final CommunityTabFragment fragment;

    public CommunityAutoSwitchTask(CommunityTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        PagerAdapter adapter = fragment.binding.viewPager.getAdapter();
        int next = fragment.binding.viewPager.getCurrentItem() + 1;
        if (adapter != null && next < adapter.getCount()) {
            fragment.binding.viewPager.setCurrentItem(next, true);
        }
    }
}
