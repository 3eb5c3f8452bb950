/*
 * Logs a followed list item click carrying only the coid.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabFollowedListItemClick(coid: String) : OthersLogKt(
    "CTAB_FOLLOWED_LIST_ITEM_CLICK", Pair("coid", coid)
)
