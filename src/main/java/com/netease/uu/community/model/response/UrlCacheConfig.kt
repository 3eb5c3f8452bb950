/*
 * Holds one URL cache rule as parsed by Gson: an id, a regex and a url. It is a Validatable, so
 * each rule is checked on its own.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable
import com.netease.ps.framework.utils.ValidateUtils

data class UrlCacheConfig(
    @Expose @SerializedName("id")
    var id: String,
    @Expose @SerializedName("regex")
    var regex: String,
    @Expose @SerializedName("url")
    var url: String
) : Validatable {
    override fun isValid(): Boolean {
        // A rule counts only when all three strings pass ValidateUtils.isValid.
        return ValidateUtils.isValid(id, regex, url)
    }
}
