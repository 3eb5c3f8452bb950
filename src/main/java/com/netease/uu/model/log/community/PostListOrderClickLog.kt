/*
 * Builds the POST_LIST_ORDER_CLICK event when a post list's sort order is chosen. The two
 * factories fix "from" and convert the integer sort type into a name through orderFromType.
 * makeValue then writes the community id under both "gid" and "coid".
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PostListOrderClickLog private constructor(communityId: String, from: String, order: String) :
    OthersLog("POST_LIST_ORDER_CLICK", makeValue(communityId, from, order)) {
    companion object {
        private fun makeValue(communityId: String, from: String, order: String): JsonObject {
            val json = JsonObject()
            json.addProperty("gid", communityId)
            json.addProperty("from", from)
            json.addProperty("order", order)
            json.addProperty("coid", communityId)
            return json
        }

        @JvmStatic
        fun communityTab(communityId: String, type: Int): PostListOrderClickLog {

            return PostListOrderClickLog(communityId, "community_tab", orderFromType(type))
        }

        @JvmStatic
        fun communityDetail(communityId: String, type: Int): PostListOrderClickLog {

            return PostListOrderClickLog(communityId, "community_detail", orderFromType(type))
        }

        /**
         * Type 0 maps to "hotest" and 1 maps to "newest_reply". Any other value, such as 2 or -1,
         * falls through to "newest_post".
         */
        private fun orderFromType(type: Int): String {
            return when (type) {
                0 -> "hotest"
                1 -> "newest_reply"
                else -> "newest_post"
            }
        }
    }
}
