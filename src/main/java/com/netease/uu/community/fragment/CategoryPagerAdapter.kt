/*
 * Supplies the pager with one tab fragment per category, in list order.
 */
package com.netease.uu.community.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.netease.uu.community.model.CommunityCategory

class CategoryPagerAdapter(
  fragment: HostAllCommunityFragment,
  private val categories: List<CommunityCategory>
) :
  FragmentStateAdapter(fragment) {

  override fun createFragment(position: Int): Fragment {
    // Each page is built from its category's id plus the fixed value 2.
    return AllCommunityTabFragment.createInstance(categories[position].getId(), 2)
  }

  override fun getItemCount(): Int {
    return categories.size
  }
}
