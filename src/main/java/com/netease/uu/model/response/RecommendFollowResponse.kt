/*
 * Holds recommended users to follow; isValid replaces the list, which may be null, with
 * DataChecks.filterValid's result and always returns true.
 */
package com.netease.uu.model.response

import com.netease.uu.model.RecommendFollowUser

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

data class RecommendFollowResponse(
    @Expose
    @SerializedName("list")
    var list: List<RecommendFollowUser>? = null
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        list = DataChecks.filterValid(list, "推荐无效的用户：")
        return true
    }
}
