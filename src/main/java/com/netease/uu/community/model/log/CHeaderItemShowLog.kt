/*
 * Builds a COMMUNITY_HEADER_ITEM_SHOW log with id, coid and a from field. The companion factories
 * fix from to tool or topic.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CHeaderItemShowLog(from: String, communityId: String, id: String) : OthersLogKt(
    "COMMUNITY_HEADER_ITEM_SHOW", Pair("id", id), Pair("coid", communityId), Pair("from", from)
) {
    companion object {
        fun tool(communityId: String, id: String): CHeaderItemShowLog {
            return CHeaderItemShowLog("tool", communityId, id)
        }

        /**
         * JvmStatic lets Java call topic as a static method; tool lacks it, so Java must reach it
         * through Companion.
         */
        @JvmStatic
        fun topic(communityId: String, id: String): CHeaderItemShowLog {
            return CHeaderItemShowLog("topic", communityId, id)
        }
    }
}
