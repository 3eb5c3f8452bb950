/*
 * Holds one page of communities from the "list" field along with has_next, which defaults to false
 * when absent.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.model.response.UUNetworkResponse

data class CommunityListResponse(
    @SerializedName("has_next")
    @Expose
    var hasNext: Boolean = false,
    @SerializedName("list")
    @Expose
    var list: List<CommunityInfo>? = null
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        // The list is replaced by its filtered copy, so callers only see entries that passed
        // validation, and the final check applies to that copy.
        list = ValidateUtils.removeInvalid(list, "无效社区: ")
        return ValidateUtils.isValid(list)
    }
}
