/*
 * Logs a community list item click with coid and a from field. The companion's all, followed and
 * search factories each fix from to their own name.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabCommunityListItemClick(
    from: String, coid: String
) : OthersLogKt(
    "CTAB_COMMUNITY_LIST_ITEM_CLICK", Pair("from", from), Pair("coid", coid)
) {
    companion object {
        fun all(coid: String) =
            CTabCommunityListItemClick("all", coid)

        fun followed(coid: String) =
            CTabCommunityListItemClick("followed", coid)

        fun search(coid: String) =
            CTabCommunityListItemClick("search", coid)
    }
}
