/*
 * Holds the list of UrlCacheConfig rules that Gson reads from the "data" key.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.model.response.UUNetworkResponse

data class UrlCacheConfigResponse(
    @Expose @SerializedName("data")
    var config: List<UrlCacheConfig>? = null
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        // Rules are pruned first, so the check below judges only the rules that removeInvalid
        // kept, not the raw list.
        config = ValidateUtils.removeInvalid(config, "无效url缓存配置: ")
        return ValidateUtils.isValid(config)
    }
}
