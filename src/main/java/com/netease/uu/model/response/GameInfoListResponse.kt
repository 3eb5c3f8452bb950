/*
 * Holds a page of games, an optional summary URL and a has_next flag.
 */
package com.netease.uu.model.response

import com.netease.uu.model.GameInfo
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

data class GameInfoListResponse(
    @JsonField
    @JsonKey("summary_url")
    val summaryUrl: String? = null,

    @JsonField
    @JsonKey("list")
    var list: List<GameInfo>? = null,

    @JsonField
    @JsonKey("has_next")
    val hasNext: Boolean
): UUNetworkResponse() {
    /**
     * Only list is reassigned, to the result of DataChecks.filterValid; summaryUrl and hasNext
     * pass through unchecked, and the page always validates.
     */
    override fun isValid(): Boolean {
        list = DataChecks.filterValid(list, "无效的游戏")
        return true
    }
}
