/*
 * Logs entry into the full score list, tagging from with brief, detail or uumobile through three
 * companion factories.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringEnterAllClickLog(gid: String, from: String) :
    OthersLogKt(
        "SCORING_ENTER_ALL_CLICK",
        "gid" to gid,
        "from" to from
    ) {
    companion object {
        fun fromBrief(gid: String): ScoringEnterAllClickLog {
            return ScoringEnterAllClickLog(gid, "brief")
        }

        @JvmStatic
        fun fromDetail(gid: String): ScoringEnterAllClickLog {
            return ScoringEnterAllClickLog(gid, "detail")
        }

        @JvmStatic
        fun fromJump(gid: String): ScoringEnterAllClickLog {
            return ScoringEnterAllClickLog(gid, "uumobile")
        }
    }
}
