/*
 * Holds like notifications; isValid reassigns the list to DataChecks.filterValid's result, sets
 * message type 1 on every item kept, and always returns true.
 */
package com.netease.uu.model.response

import com.netease.uu.model.comment.InteractionNotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

class LikeMsgResponse : UUNetworkResponse() {
    @Expose
    @SerializedName("list")
    lateinit var msgList: List<InteractionNotification>

    override fun isValid(): Boolean {
        // If msgList was never set, this read throws UninitializedPropertyAccessException.
        this.msgList = DataChecks.filterValid(this.msgList, "无效的点赞消息: ")
        msgList.forEach { it.messageType = 1 }
        return true
    }
}
