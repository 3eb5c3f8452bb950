/*
 * Logs a post item click with from, coid and post_id. Its factories set from to followed_tab,
 * recommend_tab or a zone id.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabPostItemClick(
    from: String, coid: String, postId: String
) : OthersLogKt(
    "CTAB_POST_ITEM_CLICK", Pair("from", from), Pair("coid", coid), Pair("post_id", postId)
) {
    companion object {
        fun followedTab(coid: String, postId: String) =
            CTabPostItemClick("followed_tab", coid, postId)

        fun recommendTab(coid: String, postId: String) =
            CTabPostItemClick("recommend_tab", coid, postId)

        /**
         * Unlike the other two factories, this one puts the zone id itself into from. That field
         * can therefore hold either a fixed tab name or an id.
         */
        fun zoneTab(zoneId: String, coid: String, postId: String) =
            CTabPostItemClick(zoneId, coid, postId)
    }
}
