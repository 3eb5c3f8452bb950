package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import com.netease.uu.model.growth.LevelInfo

/**
 * Whether the user went up a level since the last check, and what the level-up dialog shows: the
 * new level, a title and a description (either may be missing).
 */
class UserUpgradeCheckResponse(
    @JsonField
    @JsonKey("has_upgrade")
    val hasUpgrade: Boolean = false,

    @JsonField
    @JsonKey("level_info")
    val levelInfo: LevelInfo = LevelInfo(),

    @JsonField
    @JsonKey("title")
    val title: String? = null,

    @JsonField
    @JsonKey("desc")
    val desc: String? = null,
) : UUNetworkResponse() {

    /** An upgrade must carry a valid level; without one nothing else is read. */
    override fun isValid(): Boolean {
        @Suppress("SENSELESS_COMPARISON")
        return !hasUpgrade || (levelInfo != null && levelInfo.isValid())
    }
}
