/*
 * Holds two captured values and acts as either a tab configuration strategy or a Sentry scope
 * callback. As a tab strategy, first is the category list and second the fragment. Each tab gets
 * the shared tab text layout in regular weight, the fragment's tab colours and the category name
 * at its position. As a scope callback, first is the lifecycle integration and second the
 * transaction to clear.
 */
package app.community.handlers;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.netease.sj.R;
import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.model.CommunityCategory;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.ScopeCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;


import java.util.List;

// Serves two roles; the meaning of the captured values depends on which callback runs
public final class CommunityTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, ScopeCallback {
    public final Object first;
    public final Object second;

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // These casts need the constructor to have received a category list and a fragment; the
        // transaction pairing fails here.
        List list = (List) this.first;
        AllCommunityFragment fragment = (AllCommunityFragment) this.second;
        AllCommunityFragment.Companion companion = AllCommunityFragment.Companion;
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The layout is inflated only for a tab without a custom view; later calls reuse the
        // existing one.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.layout_community_tab_text);
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView textView = (TextView) customView.findViewById(android.R.id.text1);
            if (textView != null) {
                // Regular weight here; CommunityTabListener switches the same text1 view to bold
                // when the tab is selected.
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(fragment.getCurrentTabLayout().getTabTextColors());
            }
        }
        // position indexes straight into the list, so a tab beyond the list's size throws
        // IndexOutOfBoundsException.
        tab.setText(((CommunityCategory) list.get(position)).getName());
    }

    public CommunityTabConfigurator(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The scope's transaction is cleared only while it is still the captured one. The check is made
     * under the scope's transaction lock (withTransaction), so a concurrent change cannot land
     * between check and call.
     */
    @Override
    public void run(IScope holder) {
        ActivityLifecycleIntegration owner = (ActivityLifecycleIntegration) this.first;
        ITransaction expected = (ITransaction) this.second;
        holder.withTransaction(current -> {
            if (current == expected) {
                holder.clearTransaction();
            }
        });
    }
}
