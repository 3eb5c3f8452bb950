/*
 * Wraps the community category list from the "categories" field and checks it after parsing.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.CommunityCategory
import com.netease.uu.model.response.UUNetworkResponse

data class CommunityCategoryResponse(
    @SerializedName("categories")
    @Expose
    var list: List<CommunityCategory>
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        // Invalid categories are dropped and the filtered list replaces the original, so validity
        // is judged on what remains.
        list = ValidateUtils.removeInvalid(list, "无效社区分类: ")
        return ValidateUtils.isValid(list)
    }
}
