/*
 * Logs a follow confirmation, with the user ids joined as comma-space text, for example "a, b".
 */
package com.netease.uu.model.log

class ConfirmFollowClickLog(userIds: List<String>) :
    OthersLogKt(
        type = "CONFIRM_FOLLOW_CLICK",
        "user_ids" to userIds.joinToString()
    )
