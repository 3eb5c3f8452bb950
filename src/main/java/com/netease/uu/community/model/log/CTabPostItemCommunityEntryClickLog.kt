/*
 * Logs a click on a post's community entry with from, coid and post_id. The followed and recommend
 * factories set from to followed_tab or recommend_tab, the same values CTabPostItemClick uses.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabPostItemCommunityEntryClickLog(
    from: String, communityId: String, postId: String
) : OthersLogKt(
    "CTAB_POST_ITEM_COMMUNITY_ENTRY_CLICK",
    Pair("from", from),
    Pair("coid", communityId),
    Pair("post_id", postId)
) {
    companion object {
        fun followed(communityId: String, postId: String) =
            CTabPostItemCommunityEntryClickLog("followed_tab", communityId, postId)

        fun recommend(communityId: String, postId: String) =
            CTabPostItemCommunityEntryClickLog("recommend_tab", communityId, postId)
    }
}
