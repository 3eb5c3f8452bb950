package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.model.growth.LevelInfo

/**
 * The reply to the level-up check: whether the level went up and, if so, the new level with the
 * title and text the level-up dialog shows.
 */
class UserUpgradeCheckResponse(
    @Expose @SerializedName("has_upgrade") val hasUpgrade: Boolean = false,
    @Expose @SerializedName("level_info") val levelInfo: LevelInfo = LevelInfo(),
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("desc") val desc: String? = null,
) : UUNetworkResponse() {
    /** Without an upgrade nothing else is read; with one, the level must be valid. */
    override fun isValid(): Boolean = !hasUpgrade || levelInfo.isValid
}
