/*
 * Holds the user's own zones under "mine" and the suggested zones under "recommend", as parsed by
 * Gson.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.model.response.UUNetworkResponse

data class ZoneInfoResponse(
    @Expose @SerializedName("mine")
    var mine: List<ZoneInfo>? = null,
    @Expose @SerializedName("recommend")
    var recommend: List<ZoneInfo>? = null
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        // Each list is pruned on its own with its own prefix. isValid then returns true in every
        // case, so either list may still be absent or empty for callers.
        mine = ValidateUtils.removeInvalid(mine, "我的无效专区: ")
        recommend = ValidateUtils.removeInvalid(recommend, "推荐无效专区: ")
        return true
    }
}
