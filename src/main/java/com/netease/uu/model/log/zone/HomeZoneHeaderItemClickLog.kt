package com.netease.uu.model.log.zone

import com.netease.uu.model.log.OthersLogKt

/**
 * Fields are sent as id, zone_id, from, category_id, category_name, not in constructor order; the
 * factories fix "from" to "topic" or "tool". Zone pages, which have no category, leave the
 * category fields empty.
 */
class HomeZoneHeaderItemClickLog(
    from: String, zoneId: String, id: String,
    categoryId: String, categoryName: String
) : OthersLogKt(
    "COMMUNITY_ZONE_HEADER_ITEM_CLICK",
    Pair("id", id), Pair("zone_id", zoneId),
    Pair("from", from), Pair("category_id", categoryId),
    Pair("category_name", categoryName)
) {
    companion object {
        fun topic(zoneId: String, id: String, categoryId: String = "", categoryName: String = "") =
            HomeZoneHeaderItemClickLog("topic", zoneId, id, categoryId, categoryName)

        fun tool(zoneId: String, id: String, categoryId: String = "", categoryName: String = "") =
            HomeZoneHeaderItemClickLog("tool", zoneId, id, categoryId, categoryName)
    }
}
