/*
 * Records show, click and close actions on a community operation window identified by id; each
 * companion factory fixes the action string.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CommunityOperationWindowLog(id: String, action: String) : OthersLogKt(
    "COMMUNITY_OPERATION_WINDOW", "action" to action, "id" to id
) {
    companion object {
        fun show(id: String) = CommunityOperationWindowLog(id, "show")

        fun click(id: String) = CommunityOperationWindowLog(id, "click")

        fun close(id: String) = CommunityOperationWindowLog(id, "close")
    }
}
