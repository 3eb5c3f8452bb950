/*
 * Keeps the search result tabs in step with the pager and the tab labels. Selecting a tab switches
 * pages without animation, bolds its label and logs a click event chosen by position. Reselecting
 * refreshes the fragment at that position if it is added. Unselecting returns the label to normal
 * weight. Each callback reads the activity's binding or fragment list when it runs.
 */
package app.ui.handlers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.common.databinding.ActivityEditSearchBinding;
import com.netease.uu.fragment.SearchResultFragment;
import com.netease.uu.model.log.search.SearchTabClickLog;

import app.eventlog.EventLogger;
import community.monitor.Refreshable;

public final class SearchTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final EditSearchActivity activity;

    public SearchTabSelectedListener(EditSearchActivity editSearchActivity) {
        this.activity = editSearchActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
        ActivityEditSearchBinding activityEditSearchBinding = this.activity.binding;
        TextView textView = null;
        if (activityEditSearchBinding != null) {
            // false turns off smooth scrolling, so the page changes at once.
            activityEditSearchBinding.viewPager.setCurrentItem(tab.getPosition(), false);
            View customView = tab.getCustomView();
            // A tab without a custom view, or one without item_name, is not styled, and no error
            // is raised.
            if (customView != null) {
                textView = (TextView) customView.findViewById(R.id.item_name);
            }
            if (textView != null) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            int position = tab.getPosition();
            // Position 0 logs post, 1 community, 2 person and 3 chat group. Any other position
            // logs nothing.
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position == 3) {
                            EventLogger.logEvent(SearchTabClickLog.Companion.chatGroup());
                        }
                    } else {
                        EventLogger.logEvent(SearchTabClickLog.Companion.person());
                    }
                } else {
                    EventLogger.logEvent(SearchTabClickLog.Companion.community());
                }
            } else {
                EventLogger.logEvent(SearchTabClickLog.Companion.post());
            }
            return;
        }
        // Reached only when the binding is unset. The pager and label have not been changed yet.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
        Refreshable refreshable;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
        EditSearchActivity editSearchActivity = this.activity;
        // The list needs an entry at every tab position, and that entry must be a Fragment, or
        // this line throws. Fragments that are not added are skipped entirely.
        if (((Fragment) editSearchActivity.getFragments().get(tab.getPosition())).isAdded()) {
            Object fragment = editSearchActivity.getFragments().get(tab.getPosition());
            SearchResultFragment searchResultFragment;
            if (fragment instanceof SearchResultFragment) {
                searchResultFragment = (SearchResultFragment) fragment;
            } else {
                searchResultFragment = null;
            }
            if (searchResultFragment != null) {
                // A fragment that is both a SearchResultFragment and a Refreshable gets refresh
                // and then onVisible, in that order.
                searchResultFragment.refresh();
            }
            Object fragment2 = editSearchActivity.getFragments().get(tab.getPosition());
            if (fragment2 instanceof Refreshable) {
                refreshable = (Refreshable) fragment2;
            } else {
                refreshable = null;
            }
            if (refreshable != null) {
                refreshable.onVisible();
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
        // Unlike onTabSelected, this method does not touch the binding, so it works even before
        // the binding is set.
        View customView = tab.getCustomView();
        TextView textView = null;
        if (customView != null) {
            textView = (TextView) customView.findViewById(R.id.item_name);
        }
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
