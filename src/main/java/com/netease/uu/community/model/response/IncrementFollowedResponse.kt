/*
 * Parses a reply that holds an optional FollowedHeader and a post list; isValid rewrites only the
 * list through ValidateUtils.removeInvalid.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.FollowedHeader
import com.netease.uu.model.Post
import com.netease.uu.model.response.UUNetworkResponse

data class IncrementFollowedResponse(
    @Expose @SerializedName("header") var header: FollowedHeader? = null,
    @Expose @SerializedName("list") var list: List<Post>? = null,
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        list = ValidateUtils.removeInvalid(list, "增量刷新中无效帖子: ")

        // Returns true whatever the filtered list holds, so no reply of this shape is rejected
        // here.
        return true
    }
}
