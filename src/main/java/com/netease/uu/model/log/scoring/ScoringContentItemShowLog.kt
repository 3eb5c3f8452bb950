package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringContentItemShowLog(gid: String, scoreId: String, duration: Long, from: String) :
    OthersLogKt(
        "SCORING_CONTENT_ITEM_SHOW",
        "gid" to gid,
        "score_id" to scoreId,
        "duration" to duration,
        "from" to from
    ) {
    companion object {

        // if in brief and come from game detail
        //      from: brief
        // if not in brief and come from game detail
        //      from: tab
        // otherwise from: all
        fun new(
            gid: String,
            scoreId: String,
            duration: Long,
            isEssence: Boolean,
            fromGameDetail: Boolean
        ): ScoringContentItemShowLog {
            // This is the same from mapping as the other scoring logs, so values match across
            // events.
            val fromStr = if (isEssence && fromGameDetail) {
                "brief"
            } else if (!isEssence && fromGameDetail) {
                "tab"
            } else {
                "all"
            }
            return ScoringContentItemShowLog(gid, scoreId, duration, fromStr)
        }
    }
}
