/*
 * Keeps the profile tab strip in step with the fragments list it shares with the pager, whose
 * index must match tab positions: bold text marks the selected tab, selection is logged by
 * position, and a reselect refreshes the page.
 */
package app.social.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.log.personal.UserCenterTabClickLog;

import java.util.List;

import app.eventlog.EventLogger;
import community.monitor.Refreshable;

/**
 * The moment tabs of the profile page: the selected tab's title is bold, each selection is logged
 * (the last tab is the favorites), and tapping the shown tab again refreshes its page.
 */
public final class ProfileTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MyFragment fragment;
    public final List<Fragment> fragments;

    public ProfileTabSelectedListener(MyFragment fragment, List<Fragment> fragments) {
        this.fragment = fragment;
        this.fragments = fragments;
    }

    /**
     * Tabs without a custom view, or whose view has no item_name TextView, keep their typeface
     * unchanged.
     */
    private static void setBold(TabLayout.Tab tab, boolean bold) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView name = view.findViewById(R.id.item_name);
            if (name != null) {
                name.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setBold(tab, true);
        int position = tab.getPosition();
        // Only the last position counts as favorites: with four fragments, position 3 logs
        // collectionTab while position 1 logs momentTab(1).
        EventLogger.logEvent(position == fragments.size() - 1
            ? UserCenterTabClickLog.collectionTab() : UserCenterTabClickLog.momentTab(position));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clears the bold set on selection, so only one title is bold at a time.
        setBold(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The bounds check guards against a tab without a matching fragment; pages that are not
        // Refreshable ignore the reselect.
        if (position >= 0 && position < fragments.size() && fragments.get(position) instanceof Refreshable) {
            ((Refreshable) fragments.get(position)).refresh();
        }
    }
}
