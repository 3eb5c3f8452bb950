/*
 * Holds an incremental zone header refresh: whether users may post and comment, two server
 * timestamps and an optional category list. isValid never rejects the response; it only reassigns
 * categories.
 */
package com.netease.uu.model.response

import com.netease.uu.model.CommunityCategory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

class IncrementRefreshZoneHeaderResponse : UUNetworkResponse() {
    @Expose
    @SerializedName("enable_user_post")
    var enableUserPost = false
    
    @Expose
    @SerializedName("enable_user_comment")
    var enableUserComment = false
    
    @Expose
    @SerializedName("header_t")
    var lastFetchHeaderTime = 0L
    
    @Expose
    @SerializedName("categories")
    var categories: List<CommunityCategory>? = null
    
    @Expose
    @SerializedName("categories_t")
    var lastFetchCategoryTime = 0L
    
    override fun isValid(): Boolean {
        // A null list is left as it is; otherwise it becomes DataChecks.filterValid's result.
        categories?.let {
            categories = DataChecks.filterValid(it, "社区分类数据无效: ")
        }
        return true
    }
}
