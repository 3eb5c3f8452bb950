/*
 * Logs DEVELOPER_OPTION_TIPS_DIALOG actions for a gid; the companion's @JvmStatic factories show,
 * setting and cancel each fix the action string and are callable from Java as static methods.
 */
package com.netease.uu.model.log.boost

import com.netease.uu.model.log.OthersLogKt

class DeveloperOptionTipsDialogLog(gid: String, action: String) : OthersLogKt(
    "DEVELOPER_OPTION_TIPS_DIALOG",
    "action" to action, "gid" to gid
) {

    companion object {
        @JvmStatic
        fun show(gid: String) = DeveloperOptionTipsDialogLog(gid, "show")

        @JvmStatic
        fun setting(gid: String) = DeveloperOptionTipsDialogLog(gid, "setting")

        @JvmStatic
        fun cancel(gid: String) = DeveloperOptionTipsDialogLog(gid, "cancel")
    }
}
