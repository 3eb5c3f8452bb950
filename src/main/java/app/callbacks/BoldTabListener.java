/*
 * Shows the selected tab of a TabLayout in bold. On selection, the item_name text view inside the
 * tab's custom view gets the bold default typeface; on unselection it returns to the normal
 * default. Tabs without a custom view, or whose custom view lacks that text view, are left
 * untouched. Reselecting a tab does nothing.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;

public final class BoldTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        TextView textView;
        View customView;
        // A null tab, a missing custom view and a missing item_name view all end as a null
        // textView, which skips the typeface change.
        if (tab != null) {
            customView = tab.getCustomView();
            if (customView != null) {
                textView = (TextView)customView.findViewById(R.id.item_name);
            } else {
                textView = null;
            }
        } else {
            textView = null;
        }

        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView textView;
        View customView;
        if (tab != null) {
            customView = tab.getCustomView();
            if (customView != null) {
                textView = (TextView)customView.findViewById(R.id.item_name);
            } else {
                textView = null;
            }
        } else {
            textView = null;
        }

        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT);
        }

    }
}
