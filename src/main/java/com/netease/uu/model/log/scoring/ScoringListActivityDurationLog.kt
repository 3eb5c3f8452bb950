/*
 * Logs a Long duration value for the scoring list, keyed with gid.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringListActivityDurationLog(gid: String, duration: Long) :
    OthersLogKt(
        "SCORING_LIST_ACTIVITY_DURATION",
        "gid" to gid,
        "duration" to duration
    )
