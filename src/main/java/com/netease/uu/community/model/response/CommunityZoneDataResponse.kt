/*
 * Models one page of a zone feed parsed by Gson: isValid filters the post list in place, asks the
 * header to check itself only when one is present, and still accepts the page.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.model.CommunityZoneHeader
import com.netease.uu.model.Post
import com.netease.uu.model.response.UUNetworkResponse

data class CommunityZoneDataResponse(
    @Expose @SerializedName("header") var header: CommunityZoneHeader? = null,
    @Expose @SerializedName("has_next") var hasNext: Boolean,
    @Expose @SerializedName("list") var list: List<Post>? = null,
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        list = ValidateUtils.removeInvalid(list, "无效的专区帖：")
        header?.isValid()
        // The page is accepted even when the list is empty or null after filtering.
        return true
    }
}
