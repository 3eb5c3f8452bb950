/*
 * Logs a duration for one score's detail view, sent as a Long with gid and score_id.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringDetailDurationLog(gid: String, scoreId: String, duration: Long) :
    OthersLogKt(
        "SCORING_DETAIL_DURATION",
        "gid" to gid,
        "score_id" to scoreId,
        "duration" to duration
    )
