/*
 * One page of post search results with a has_next flag; isValid reassigns the nullable list to
 * DataChecks.filterValid's result and always reports valid.
 */
package com.netease.uu.model.response

import com.netease.uu.model.Post

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

class SearchPostResponse : UUNetworkResponse() {

    @Expose
    @SerializedName("has_next")
    var hasNext: Boolean = false

    @Expose
    @SerializedName("list")
    var list: List<Post>? = null

    override fun isValid(): Boolean {
        this.list = DataChecks.filterValid(list, "搜索无效帖子: ")
        return true
    }
}
