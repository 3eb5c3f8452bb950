/*
 * Logs an "enter" event with the category id whenever a pager page becomes selected.
 */
package com.netease.uu.community.fragment

import androidx.viewpager2.widget.ViewPager2
import app.community.log.CategoryItemClickLog
import app.eventlog.EventLogger
import com.netease.uu.community.model.CommunityCategory

class CategoryPageChangeCallback constructor(
  private val categories: List<CommunityCategory>
) : ViewPager2.OnPageChangeCallback() {

  override fun onPageSelected(position: Int) {
    // The position must index the same list that the pager adapter was built from.
    val category = categories[position]
    EventLogger.logEvent(CategoryItemClickLog(category.getId(), "enter"))
  }
}
