/*
 * Logs a title change for a user, recording the old and new title ids.
 */
package com.netease.uu.model.log

class UserTitleChangedLog(userId: String, oldId: String, newId: String) :
    OthersLogKt(
        type = "CHANGE_USER_TITLE",
        "user_id" to userId,
        "from" to oldId,
        "to" to newId
    )
