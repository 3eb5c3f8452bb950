/*
 * Logs DEVELOPER_OPTION_STATE for a gid, writing enabled as state 1, disabled as 0.
 */
package com.netease.uu.model.log.boost

import com.netease.uu.model.log.OthersLogKt

class DeveloperOptionStateLog(gid: String, enabled: Boolean) : OthersLogKt(
    "DEVELOPER_OPTION_STATE",
    "gid" to gid,
    "state" to if (enabled) 1 else 0
)
