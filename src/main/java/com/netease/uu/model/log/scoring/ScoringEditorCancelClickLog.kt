/*
 * Logs a cancel click in the editor, with modify sent as 1 or 0.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringEditorCancelClickLog(gid: String, modify: Boolean) :
    OthersLogKt(
        "SCORING_EDITOR_CANCEL_CLICK",
        "gid" to gid,
        "modify" to if (modify) 1 else 0
    )
