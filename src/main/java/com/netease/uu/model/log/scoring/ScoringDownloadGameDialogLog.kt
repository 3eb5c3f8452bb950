/*
 * Logs the button result of a download dialog as 1 or 0, plus gid and a from value that the
 * companion new() derives from page flags.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringDownloadGameDialogLog(gid: String, result: Boolean, from: String) :
    OthersLogKt(
        "SCORING_DOWNLOAD_GAME_DIALOG",
        "gid" to gid,
        "result" to if (result) 1 else 0,
        "from" to from
    ) {
    companion object {
        // according to the page the dialog showed in and dialog's button click
        fun new(
            gid: String, result: Boolean, isEssence: Boolean, fromGameDetail: Boolean
        ): ScoringDownloadGameDialogLog {
            // For example isEssence false with fromGameDetail true gives tab, isEssence true with
            // fromGameDetail true gives brief, and any call with fromGameDetail false gives all.
            val fromStr = if (isEssence && fromGameDetail) {
                "brief"
            } else if (!isEssence && fromGameDetail) {
                "tab"
            } else {
                "all"
            }
            return ScoringDownloadGameDialogLog(gid, result, fromStr)
        }
    }
}
