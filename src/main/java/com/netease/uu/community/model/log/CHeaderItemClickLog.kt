/*
 * Builds a COMMUNITY_HEADER_ITEM_CLICK log with id, coid and a from field. The companion factories
 * fix from to tool or topic.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CHeaderItemClickLog(from: String, communityId: String, id: String) : OthersLogKt(
    "COMMUNITY_HEADER_ITEM_CLICK", Pair("id", id), Pair("coid", communityId), Pair("from", from)
) {
    companion object {
        fun tool(communityId: String, id: String): CHeaderItemClickLog {
            return CHeaderItemClickLog("tool", communityId, id)
        }

        /**
         * JvmStatic lets Java call topic as a static method; tool lacks it, so Java must reach it
         * through Companion.
         */
        @JvmStatic
        fun topic(communityId: String, id: String): CHeaderItemClickLog {
            return CHeaderItemClickLog("topic", communityId, id)
        }
    }
}
