/*
 * Logs which entry of a more menu was picked for one score, alongside gid and score_id.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringDetailMoreItemClickLog(gid: String, scoreId: String, item: String) :
    OthersLogKt(
        "SCORING_DETAIL_MORE_ITEM_CLICK",
        "gid" to gid,
        "score_id" to scoreId,
        "item" to item
    ) {

    companion object {
        /**
         * isDelete true yields item delete and false yields modify, so this helper only ever
         * produces those two values.
         */
        fun new(gid: String, scoreId: String, isDelete: Boolean): ScoringDetailMoreItemClickLog {
            return ScoringDetailMoreItemClickLog(
                gid, scoreId, if (isDelete) "delete" else "modify"
            )
        }
    }

}
