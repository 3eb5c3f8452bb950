/*
 * Logs a category item click with the category name and a from field. The companion's enter and
 * select factories fill from with their own name.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabAllCommunityCategoryItemClick(
    category: String, from: String
) : OthersLogKt(
    "CTAB_ALL_COMMUNITY_CATEGORY_ITEM_CLICK", Pair("category", category), Pair("from", from)
) {
    companion object {
        fun enter(category: String) =
            CTabAllCommunityCategoryItemClick(category, "enter")

        fun select(category: String) =
            CTabAllCommunityCategoryItemClick(category, "select")
    }
}
