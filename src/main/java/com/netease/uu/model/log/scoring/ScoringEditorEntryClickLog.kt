/*
 * Logs entry into the score editor with gid and a from tag; three companion builders produce the
 * tag for different entry paths.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringEditorEntryClickLog(gid: String, from: String) :
    OthersLogKt(
        "SCORING_EDITOR_ENTRY_CLICK",
        "gid" to gid,
        "from" to from
    ) {
    companion object {

        fun new(gid: String, isEssence: Boolean, fromGameDetail: Boolean): ScoringEditorEntryClickLog {
            val fromStr = if (isEssence && fromGameDetail) {
                "brief"
            } else if (!isEssence && fromGameDetail) {
                "tab"
            } else {
                "all"
            }
            return ScoringEditorEntryClickLog(gid, fromStr)
        }

        /**
         * Yields tab_add when fromGameDetail is true and all_add otherwise, values distinct from
         * the brief, tab and all tags that new() produces.
         */
        @JvmStatic
        fun newFromAdd(gid: String, fromGameDetail: Boolean): ScoringEditorEntryClickLog {
            return ScoringEditorEntryClickLog(gid, if (fromGameDetail) "tab_add" else "all_add")
        }

        @JvmStatic
        fun newFromJump(gid: String): ScoringEditorEntryClickLog {
            return ScoringEditorEntryClickLog(gid, "uumobile")
        }
    }
}
