/*
 * Logs a tips action. The companion's choose, send and show factories each put their own name in
 * the action field.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabPostChooseCommunityTipsLog(action: String) : OthersLogKt(
    "CTAB_POST_CHOOSE_COMMUNITY_TIPS", Pair("action", action)
) {
    companion object {
        fun choose() = CTabPostChooseCommunityTipsLog("choose")

        fun send() = CTabPostChooseCommunityTipsLog("send")

        fun show() = CTabPostChooseCommunityTipsLog("show")
    }
}
