/*
 * Gson-mapped result of submitting a score, carrying the new score id and an audit status;
 * validity depends only on the score id string.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.core.base.common.util.ValidationHelper

data class ScoringGameResponse(
    @SerializedName("score_id")
    @Expose
    var scoreId: String? = null,
    @SerializedName("audit_status")
    @Expose
    var auditStatus: Int? = null,
): UUNetworkResponse() {
    override fun isValid(): Boolean = ValidationHelper.isValidString(scoreId)
}
