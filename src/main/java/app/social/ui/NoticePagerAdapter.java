/*
 * Two-page adapter for the notice screen. Pages 0 and 1 are each a new notice list fragment whose
 * arg_tab argument equals its position.
 */
package app.social.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.netease.uu.fragment.NoticeListFragment;

public final class NoticePagerAdapter extends FragmentPagerAdapter {
   public NoticePagerAdapter(FragmentManager manager) {
      // Mode 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page
      // on screen is resumed.
      super(manager, 1);
   }

   @Override
   @NonNull
   public final Fragment getItem(int position) {
      if (position == 1) {
         Fragment fragment = new NoticeListFragment();
         Bundle bundle = new Bundle();
         bundle.putInt("arg_tab", 1);
         fragment.setArguments(bundle);
         return fragment;
      }

      if (position == 0) {
         Fragment fragment = new NoticeListFragment();
         Bundle bundle = new Bundle();
         bundle.putInt("arg_tab", 0);
         fragment.setArguments(bundle);
         return fragment;
      }

      // Any other position gets an empty Fragment; with getCount at 2, the pager asks only for 0
      // and 1.
      return new Fragment();
   }

   @Override
   public final int getCount() {
      return 2;
   }
}
