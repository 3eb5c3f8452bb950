/*
 * Logs a click on a scoring item with gid, score_id and a from value; the companion new() derives
 * that value from two page flags.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringContentItemClickLog(gid: String, scoreId: String, from: String) :
    OthersLogKt(
        "SCORING_CONTENT_ITEM_CLICK",
        "gid" to gid,
        "score_id" to scoreId,
        "from" to from
    ) {
    companion object {
        fun new(
            gid: String, scoreId: String, isEssence: Boolean, fromGameDetail: Boolean
        ): ScoringContentItemClickLog {
            // fromGameDetail decides first: when it is true, isEssence true gives brief and false
            // gives tab; when it is false the result is all, whatever isEssence is.
            val fromStr = if (isEssence && fromGameDetail) {
                "brief"
            } else if (!isEssence && fromGameDetail) {
                "tab"
            } else {
                "all"
            }
            return ScoringContentItemClickLog(gid, scoreId, fromStr)
        }
    }
}
