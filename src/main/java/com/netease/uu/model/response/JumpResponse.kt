/*
 * Carries a jump URL as a plain Java field; the response is valid only when DataChecks.isNotEmpty
 * accepts that URL.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

class JumpResponse : UUNetworkResponse() {

    @JvmField
    @Expose
    @SerializedName("url")
    var url: String? = null
    override fun isValid(): Boolean {
        return DataChecks.isNotEmpty(url)
    }
}
