/*
 * Carries extra account data (real-name verification, titles, level, social counts, game info,
 * ISP) that Gson fills from the SerializedName keys. isValid checks the nested objects and the
 * range of the verification state.
 */
package com.netease.uu.model.response

import com.netease.uu.model.UserGameInfo
import com.netease.uu.model.UserTitle
import com.netease.uu.model.UserTitleWithStatus
import com.netease.uu.model.growth.LevelInfo
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

/**
 * The three accepted values of realNameVerificationState; isValid rejects anything outside 0..2.
 */
const val STATE_UNNAMED = 0
const val STATE_REAL_NAMED_FROM_NETEASE = 1
const val STATE_REAL_NAMED = 2

class AccountExtraResponse(
    @JsonField
    @JsonKey("real_name_verification_state")
    var realNameVerificationState: Int = STATE_UNNAMED,

    @JsonField
    @JsonKey("real_name_verification_url")
    val realNameVerificationUrl: String? = null,

    @JvmField
    @JsonField
    @JsonKey("all_titles")
    val allTitles: List<UserTitleWithStatus>? = null,

    @JsonField
    @JsonKey("level_info")
    var levelInfo: LevelInfo? = null,

    @JsonField
    @JsonKey("like_num")
    var likeNum: Int = 0,

    @JsonField
    @JsonKey("follow_num")
    var followNum: Int = 0,

    @JsonField
    @JsonKey("fans_num")
    var fansNum: Int = 0,

    @JsonField
    @JsonKey("user_game_info")
    var gameInfo: UserGameInfo? = null,

    @JsonField
    @JsonKey("followed")
    var followed: Int = 0,

    @JsonField
    @JsonKey("community_num")
    var communityNum: Int = 0,

    @JsonField
    @JsonKey("isp")
    var isp: String? = null
) : UUNetworkResponse() {

    /**
     * Returns the first title flagged selected, or null when the list is null or nothing is
     * selected.
     */
    fun getUserTitleSelected(): UserTitle? {
        return allTitles?.firstOrNull { it.selected }?.userTitle
    }

    /**
     * True only when no verification URL came back and the state is 0, the same value as
     * STATE_UNNAMED.
     */
    fun hideEntrance(): Boolean {
        return realNameVerificationUrl == null && realNameVerificationState == 0
    }

    /**
     * A null gameInfo passes; only a present one that fails its own check rejects the response. A
     * state of 3 fails even when every nested item is valid.
     */
    override fun isValid(): Boolean {
        if (gameInfo?.isValid() == false) return false
        val validTitles = allTitles.isNullOrEmpty() || DataChecks.allValid(allTitles)
        val levelInfo = this.levelInfo
        val validLevelInfo = levelInfo == null || DataChecks.isValidItem(levelInfo)
        return realNameVerificationState in 0..2 && validTitles && validLevelInfo
    }
}
