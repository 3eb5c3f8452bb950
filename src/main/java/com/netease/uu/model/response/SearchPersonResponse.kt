/*
 * One page of person search results plus whether another page exists. The list starts empty, and
 * isValid only narrows it through DataChecks.filterValid, never rejecting the response.
 */
package com.netease.uu.model.response

import com.netease.uu.model.SearchPerson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

class SearchPersonResponse : UUNetworkResponse() {
    @Expose
    @SerializedName("list")
    var list: List<SearchPerson> = emptyList()

    @Expose
    @SerializedName("has_next")
    var hasNext: Boolean = false
    override fun isValid(): Boolean {
        list = DataChecks.filterValid(list, "搜索无效井友: ")
        return true
    }
}
