/*
 * Logs a send result; on success reason is forced to ok, so the reason argument reaches the
 * payload only when result is false.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringEditorSendResultLog(gid: String, modify: Boolean, result: Boolean, reason: String = "") :
    OthersLogKt(
        "SCORING_EDITOR_SEND_RESULT",
        "gid" to gid,
        "modify" to if (modify) 1 else 0,
        "reason" to if (result) "ok" else reason,
        "result" to if (result) 1 else 0
    )
