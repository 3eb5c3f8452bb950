/*
 * Restyles tab labels as the selection changes. The selected tab's text1 view turns bold with the
 * fragment's tab colours, an unselected one goes back to regular weight, and reselection does
 * nothing. Both handlers first inflate the shared tab layout if the tab has no custom view, so
 * there is always a view to style.
 */
package app.community.handlers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.community.fragment.AllCommunityFragment;

public final class CommunityTabListener implements TabLayout.OnTabSelectedListener {
    public final AllCommunityFragment fragment;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public CommunityTabListener(AllCommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TextView textView;
        // Both handlers ignore a null tab.
        if ((tab != null ? tab.getCustomView() : null) == null && tab != null) {
            tab.setCustomView(R.layout.layout_community_tab_text);
        }
        if (tab != null) {
            View customView = tab.getCustomView();
            if (!(customView == null || (textView = (TextView) customView.findViewById(android.R.id.text1)) == null)) {
                AllCommunityFragment allCommunityFragment = this.fragment;
                AllCommunityFragment.Companion companion = AllCommunityFragment.Companion;
                textView.setTextColor(allCommunityFragment.getCurrentTabLayout().getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView textView;
        if ((tab != null ? tab.getCustomView() : null) == null && tab != null) {
            tab.setCustomView(R.layout.layout_community_tab_text);
        }
        if (tab != null) {
            View customView = tab.getCustomView();
            // Only the weight is reset; the colour set on selection stays.
            if (customView != null && (textView = (TextView) customView.findViewById(android.R.id.text1)) != null) {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
