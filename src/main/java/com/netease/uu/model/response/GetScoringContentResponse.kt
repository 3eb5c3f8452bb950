/*
 * Gson-mapped reply holding a score and its content text; it passes validation only when
 * ValidationHelper accepts the content string.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper

data class GetScoringContentResponse(
    @SerializedName("score")
    @Expose
    var score: Int,
    @SerializedName("content")
    @Expose
    var content: String,
): UUNetworkResponse() {
    override fun isValid(): Boolean = ValidationHelper.isValidString(content)
}
