/*
 * Keeps the notice pager and tabs in step. A selected tab moves the pager to its position, and
 * both the newly selected and the newly unselected tab are refreshed.
 */
package app.social.ui;

import com.google.android.material.tabs.TabLayout;
import com.netease.uu.fragment.NoticeFragment;

public final class NoticeTabListener implements TabLayout.OnTabSelectedListener {
   public final NoticeFragment fragment;

   public NoticeTabListener(NoticeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      this.fragment.binding.viewPager.setCurrentItem(tab.getPosition());
      this.fragment.refreshTab(tab.getPosition());
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
      NoticeFragment fragment = this.fragment;
      int position = tab.getPosition();
      fragment.refreshTab(position);
   }
}
