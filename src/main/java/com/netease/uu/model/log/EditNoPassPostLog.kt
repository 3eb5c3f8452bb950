/*
 * Logs the entry point from which a post that failed audit was opened for editing, with factories
 * for each fixed source tag.
 */
package com.netease.uu.model.log

class EditNoPassPostLog(from: String) : OthersLogKt(
    type = "EDIT_AUDIT_NOT_PASS_POST",
    "from" to from
) {
    companion object {
        fun momentButton(): EditNoPassPostLog {
            return EditNoPassPostLog("MOMENT_BUTTON")
        }

        fun momentPost(): EditNoPassPostLog {
            return EditNoPassPostLog("MOMENT_POST")
        }

        /**
         * Only this factory is static for Java; Java callers reach the other two through
         * Companion.
         */
        @JvmStatic
        fun notice(): EditNoPassPostLog {
            return EditNoPassPostLog("REVIEW_NOTICE")
        }
    }
}
