/*
 * Logs a SCORING_MODIFY_CONFIRM_DIALOG event with the game id, the result as 1 or 0, and a source
 * label.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringModifyConfirmDialogLog(
        gid: String,
        result: Boolean,
        from: String
) : OthersLogKt("SCORING_MODIFY_CONFIRM_DIALOG", "gid" to gid, "result" to if (result) 1 else 0, "from" to from) {
    companion object {
        /**
         * Worked mapping: isEssence=true with fromGameDetail=true gives "brief", false with true
         * gives "tab", and fromGameDetail=false gives "all" whatever isEssence is.
         */
        fun new(
                gid: String,
                result: Boolean,
                isEssence: Boolean,
                fromGameDetail: Boolean
        ) = ScoringModifyConfirmDialogLog(gid, result, if (isEssence && fromGameDetail) "brief"
        else if (!isEssence && fromGameDetail) "tab"
        else "all")
    }
}
