/*
 * Logs a click on the vote-editor entry with a from source and a communities JsonArray. The
 * companion factories fix from to MAIN, COMMUNITY or POST_EDIT. A null communities list produces
 * an empty array, not an omitted field.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt
import kotlin.Pair as FollowResult

class VoteEditEntryClickLog(from: String, communities: List<String>? = null) : OthersLogKt(
    "VOTE_EDIT_ENTRY_CLICK",
    FollowResult(
        "communities",
        JsonArray().also { arr -> communities?.forEach { arr.add(it) } }),
    FollowResult("from", from)
) {
    companion object {
        fun main(communities: List<String>? = null): VoteEditEntryClickLog {
            return VoteEditEntryClickLog("MAIN", communities)
        }

        @JvmStatic
        fun community(communities: List<String>): VoteEditEntryClickLog {
            return VoteEditEntryClickLog("COMMUNITY", communities)
        }

        /**
         * Passes no communities, so the communities array is always empty here.
         */
        fun postEditor(): VoteEditEntryClickLog {
            return VoteEditEntryClickLog("POST_EDIT")
        }
    }
}
