/*
 * Logs a SCORING_RATING_RESULT event with the game id, the result flag sent as 1 for true and 0
 * for false, and a source label.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringRatingResultLog(
        gid: String,
        result: Boolean,
        from: String
) : OthersLogKt("SCORING_RATING_RESULT", "gid" to gid, "result" to if (result) 1 else 0, "from" to from) {
    companion object {
        /**
         * For example, isEssence=false and fromGameDetail=true yield from="tab".
         */
        fun new(
                gid: String, result: Boolean, isEssence: Boolean, fromGameDetail: Boolean
        ) = ScoringRatingResultLog(gid, result, if (isEssence && fromGameDetail) "brief"
        else if (!isEssence && fromGameDetail) "tab"
        else "all")
    }
}
