/*
 * Bolds the label of a tab when it is selected and returns it to the default typeface when it is
 * unselected; reselection changes nothing.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;

public final class TabTypefaceListener implements TabLayout.OnTabSelectedListener {
   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      TextView name;
      if (tab != null) {
         View customView = tab.getCustomView();
         if (customView != null) {
            // The label is looked up by id in the tab's custom view; a null tab, a missing custom
            // view or no matching view leaves the typeface unchanged.
            name = (TextView)customView.findViewById(R.id.item_name);
         } else {
            name = null;
         }
      } else {
         name = null;
      }

      if (name != null) {
         name.setTypeface(Typeface.DEFAULT_BOLD);
      }

   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
      TextView name;
      if (tab != null) {
         View customView = tab.getCustomView();
         if (customView != null) {
            // Uses the same lookup as onTabSelected, so tabs built without that id are skipped
            // here too.
            name = (TextView)customView.findViewById(R.id.item_name);
         } else {
            name = null;
         }
      } else {
         name = null;
      }

      if (name != null) {
         name.setTypeface(Typeface.DEFAULT);
      }

   }
}
