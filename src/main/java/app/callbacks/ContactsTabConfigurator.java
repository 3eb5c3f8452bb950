/*
 * Builds the custom view of each contacts tab from the community tab layout when TabLayoutMediator
 * attaches a tab. Position 0 is labelled friend and starts bold, and position 1 is labelled team.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.LayoutInflater;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.databinding.ActivityContactsBinding;
import com.netease.sj.R;
import com.netease.uu.common.databinding.ItemCommunityListTabBinding;

public final class ContactsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
   /**
    * Typed as Object but cast to ContactsActivity on every call, so any other owner fails with
    * ClassCastException.
    */
   public final Object owner;

   public ContactsTabConfigurator(Object owner) {
      this.owner = owner;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab tab, int position) {
      ContactsActivity activity = (ContactsActivity)this.owner;
      ContactsActivity.Companion companion = ContactsActivity.Companion;
      LayoutInflater inflater = LayoutInflater.from(activity);
      ActivityContactsBinding binding = activity.binding;
      ItemCommunityListTabBinding tabBinding = ItemCommunityListTabBinding.inflate(inflater, binding.tabLayout);
      // Positions above 1 still get the inflated view but keep the layout's own text.
      if (position != 0) {
         if (position == 1) {
            tabBinding.nameText.setText(activity.getString(R.string.team));
         }
      } else {
         tabBinding.nameText.setText(activity.getString(R.string.friend));
         tabBinding.nameText.setTypeface(Typeface.DEFAULT_BOLD);
      }

      // The tab shows the inflated row in place of its default view.
      tab.setCustomView(tabBinding.getRoot());
   }
}
