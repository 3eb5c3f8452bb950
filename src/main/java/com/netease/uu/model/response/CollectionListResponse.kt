/*
 * Holds one page of posts or favorites, with a has_next flag.
 */
package com.netease.uu.model.response

import com.netease.uu.model.Collection
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

class CollectionListResponse(
    @JsonField
    @JsonKey("has_next")
    var hasNext: Boolean = false,

    @JsonField
    @JsonKey("list")
    var list: List<Collection>? = null
) : UUNetworkResponse() {

    /**
     * Filters the list through DataChecks.filterValid and stores the result, then returns
     * DataChecks.allValid for that stored list, so validity depends on what filterValid leaves.
     */
    override fun isValid(): Boolean {
        list = DataChecks.filterValid(list, "无效发布或收藏: ")
        return DataChecks.allValid(list)
    }
}
