/*
 * Logs a like click on one score, with gid, score_id and result as 1 or 0.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringLikeClickLog(gid: String, scoreId: String, result: Boolean) :
    OthersLogKt(
        "SCORING_LIKE_CLICK",
        "gid" to gid,
        "score_id" to scoreId,
        "result" to if (result) 1 else 0
    )
