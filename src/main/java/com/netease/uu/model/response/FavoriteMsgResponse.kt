/*
 * Holds the list of favorite-related interaction messages.
 */
package com.netease.uu.model.response

import com.netease.uu.model.comment.InteractionNotification
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

class FavoriteMsgResponse : UUNetworkResponse() {

    @JsonField
    @JsonKey("list")
    var msgList: List<InteractionNotification>? = null

    override fun isValid(): Boolean {
        msgList = DataChecks.filterValid(msgList, "无效的收藏消息: ")
        // After filtering, every kept message gets messageType 2, so the type is set here rather
        // than taken from JSON; a null list is skipped.
        msgList?.forEach { it.messageType = 2 }
        return true
    }
}
