/*
 * Holds one page of recommended posts as parsed by Gson, with has_next telling the caller whether
 * another page exists.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.model.Post
import com.netease.uu.model.response.UUNetworkResponse

data class RecommendResponse(
    @Expose @SerializedName("list")
    var list: List<Post>? = null,
    @Expose @SerializedName("has_next")
    var hasNext: Boolean
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        // list is replaced with the removeInvalid result and true is always returned, so callers
        // must cope with a null or empty list.
        list = ValidateUtils.removeInvalid(list, "推荐中无效帖子: ")
        return true
    }
}
