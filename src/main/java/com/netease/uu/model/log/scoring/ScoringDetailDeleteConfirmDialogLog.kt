/*
 * Logs the result of the delete confirmation dialog for one score, sending result as 1 for true
 * and 0 for false.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringDetailDeleteConfirmDialogLog(gid: String, scoreId: String, result: Boolean) :
    OthersLogKt(
        "SCORING_DETAIL_DELETE_CONFIRM_DIALOG",
        "gid" to gid,
        "score_id" to scoreId,
        "result" to if (result) 1 else 0
    )
