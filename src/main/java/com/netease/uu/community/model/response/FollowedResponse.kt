package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.FollowedHeader
import com.netease.uu.model.Post
import com.netease.uu.model.response.UUNetworkResponse

/**
 * tm comes from the JSON key "t". It is kept alongside hasNext for paging.
 */
data class FollowedResponse(
    @Expose @SerializedName("header") var header: FollowedHeader? = null,
    @Expose @SerializedName("list") var list: List<Post>? = null,
    @Expose @SerializedName("has_next") var hasNext: Boolean,
    @Expose @SerializedName("t") var tm: Long,
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        // The filtered list overwrites the parsed one. The reply still counts as valid even if no
        // post survives.
        list = ValidateUtils.removeInvalid(list, "关注中无效帖子: ")

        return true
    }

    /** The header under the name the follow feed reads it by. */
    val followed: FollowedHeader? get() = header

    /** The cursor of the next page (the JSON "t"). */
    val nextCursor: Long get() = tm
}
