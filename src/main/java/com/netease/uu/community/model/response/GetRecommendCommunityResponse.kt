/*
 * Wraps a list of follow recommendations; isValid replaces the list with the output of
 * ValidateUtils.removeInvalid and then always returns true.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.FollowRecommend
import com.netease.uu.model.response.UUNetworkResponse

class GetRecommendCommunityResponse(
    @Expose @SerializedName("list") var list: List<FollowRecommend>? = null,
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        list = ValidateUtils.removeInvalid(list, "社区感兴趣推荐帖子为空：: ")
        return true
    }
}
