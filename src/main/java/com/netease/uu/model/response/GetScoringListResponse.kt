/*
 * Gson-mapped page of scoring entries with an optional header; validation fills a null list, drops
 * invalid entries, then fails on a bad header or a list isValidList rejects.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.model.score.ScoringHeader
import com.netease.uu.model.score.ScoringInfo
import lib.core.base.common.util.ValidationHelper

data class GetScoringListResponse(
    @SerializedName("header")
    @Expose
    var header: ScoringHeader? = null,
    @SerializedName("list")
    @Expose
    var scoreList: List<ScoringInfo>? = null
): UUNetworkResponse() {
    override fun isValid(): Boolean {
        if (scoreList == null) {
            scoreList = mutableListOf()
        }
        scoreList = ValidationHelper.removeInvalid(scoreList, "无效的游戏评测数据")
        // A missing header is allowed; only a present one must validate.
        if (header != null && !header!!.isValid()) {
            return false
        }
        return ValidationHelper.isValidList(scoreList)
    }
}
