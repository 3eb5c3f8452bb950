/*
 * Logs the confirm click with every chosen community id packed, in list order, into one Gson
 * JsonArray under coids.
 */
package com.netease.uu.community.model.log

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt

class CTabPostChooseCommunityConfirmClickLog(
    communityIds: List<String>
) : OthersLogKt(
    "CTAB_POST_CHOOSE_COMMUNITY_CONFIRM_CLICK", Pair("coids", JsonArray().apply {
        communityIds.forEach {
            add(it)
        }
    })
)
