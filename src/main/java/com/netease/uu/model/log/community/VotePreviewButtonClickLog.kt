/*
 * Logs a vote preview button click with a button label. The companion edit and delete factories
 * supply the fixed labels edit and delete.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt
import kotlin.Pair as FollowResult

class VotePreviewButtonClickLog(button: String) : OthersLogKt(
    "VOTE_PREVIEW_BUTTON_CLICK",
    FollowResult("button", button)
) {
    companion object {
        fun edit(): VotePreviewButtonClickLog {
            return VotePreviewButtonClickLog("edit")
        }

        fun delete(): VotePreviewButtonClickLog {
            return VotePreviewButtonClickLog("delete")
        }
    }
}
