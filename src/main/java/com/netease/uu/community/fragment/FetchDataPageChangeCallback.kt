/*
 * Logs a category event with the selected category's id each time the pager selects a page.
 */
package com.netease.uu.community.fragment

import androidx.viewpager2.widget.ViewPager2
import app.community.log.CategoryItemClickLog
import app.eventlog.EventLogger
import com.netease.uu.community.model.CommunityCategory

class FetchDataPageChangeCallback(
    private val fragment: AllCommunityFragment,
    private val categories: List<CommunityCategory>
) : ViewPager2.OnPageChangeCallback() {

    /**
     * The position indexes the category list directly; select mode logs "select", otherwise
     * "enter".
     */
    override fun onPageSelected(position: Int) {
        EventLogger.logEvent(
            if (fragment.isSelectMode)
                CategoryItemClickLog(categories[position].id, "select")
            else
                CategoryItemClickLog(categories[position].id, "enter")
        )
    }
}
