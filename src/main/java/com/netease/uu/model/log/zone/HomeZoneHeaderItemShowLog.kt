/*
 * Builds the COMMUNITY_ZONE_HEADER_ITEM_SHOW event, with "from" fixed to "topic" or "tool" by the
 * factories. Unlike the click event, whose categories default to empty strings, the category
 * fields here take null.
 */
package com.netease.uu.model.log.zone

import com.netease.uu.model.log.OthersLogKt

class HomeZoneHeaderItemShowLog(
    from: String, zoneId: String, id: String,
    categoryId: String?, categoryName: String?
) : OthersLogKt(
    "COMMUNITY_ZONE_HEADER_ITEM_SHOW",
    Pair("id", id), Pair("zone_id", zoneId),
    Pair("from", from), Pair("category_id", categoryId),
    Pair("category_name", categoryName)
) {
    companion object {
        @JvmStatic
        fun topic(zoneId: String, id: String, categoryId: String, categoryName: String) =
            HomeZoneHeaderItemShowLog("topic", zoneId, id, categoryId, categoryName)

        fun tool(zoneId: String, id: String, categoryId: String, categoryName: String) =
            HomeZoneHeaderItemShowLog("tool", zoneId, id, categoryId, categoryName)

        /** The zone header's tool list has no category: its keys are then left out. */
        fun tool(zoneId: String, id: String) = HomeZoneHeaderItemShowLog("tool", zoneId, id, null, null)
    }
}
