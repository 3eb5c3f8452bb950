/*
 * Logs a SCORING_SORT_ITEM_CLICK event with the game id, the sort item name and a source label.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringSortItemClickLog(
        gid: String, item: String, from: String
) : OthersLogKt("SCORING_SORT_ITEM_CLICK", "gid" to gid, "item" to item, "from" to from) {
    companion object {
        /**
         * Position 0 maps to "hot" and any other position to "newest"; the source here is only
         * "tab" or "all".
         */
        fun new(
                gid: String, position: Int, fromGameDetail: Boolean
        ) = ScoringSortItemClickLog(gid, if (position == 0) "hot" else "newest", if (fromGameDetail) "tab" else "all")
    }
}
