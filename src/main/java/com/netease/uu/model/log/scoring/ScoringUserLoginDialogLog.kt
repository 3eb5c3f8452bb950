/*
 * Logs a SCORING_USER_LOGIN_DIALOG event with the game id, the result as 1 or 0, and a source
 * label.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringUserLoginDialogLog(
        gid: String,
        result: Boolean,
        from: String
) : OthersLogKt("SCORING_USER_LOGIN_DIALOG", "gid" to gid, "result" to if (result) 1 else 0, "from" to from) {
    companion object {
        /**
         * For example, isEssence=true with fromGameDetail=false still yields "all", because
         * fromGameDetail is checked in both earlier branches.
         */
        fun new(
                gid: String, result: Boolean, isEssence: Boolean, fromGameDetail: Boolean
        ) = ScoringUserLoginDialogLog(gid, result, if (isEssence && fromGameDetail) "brief"
        else if (!isEssence && fromGameDetail) "tab"
        else "all")
    }
}
