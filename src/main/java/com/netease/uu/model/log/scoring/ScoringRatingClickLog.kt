/*
 * Logs a SCORING_RATING_CLICK event carrying the game id, the clicked rating value and a source
 * label.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringRatingClickLog(
        gid: String, value: Int, from: String
) : OthersLogKt("SCORING_RATING_CLICK", "gid" to gid, "value" to value, "from" to from) {
    companion object {
        /**
         * The source label follows the same flag mapping as the other scoring logs: brief, tab or
         * all.
         */
        fun new(
                gid: String, value: Int, isEssence: Boolean, fromGameDetail: Boolean
        ) = ScoringRatingClickLog(gid, value, if (isEssence && fromGameDetail) "brief"
        else if (!isEssence && fromGameDetail) "tab"
        else "all")
    }
}
