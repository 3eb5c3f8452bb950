/*
 * Holds a list of post check notices and an unread count that defaults to 0; isValid swaps the
 * list for DataChecks.filterValid's result and never rejects the response.
 */
package com.netease.uu.model.response

import com.netease.uu.model.PostCheckNotice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

class PostCheckNoticeResponse : UUNetworkResponse() {
    @Expose
    @SerializedName("list")
    var list: List<PostCheckNotice>? = null

    @Expose
    @SerializedName("unread_count")
    var unReadCount: Int = 0

    override fun isValid(): Boolean {
        this.list = DataChecks.filterValid(list, "消息timeline数据异常: ")
        return true
    }
}
