/*
 * Wraps the user's level info from a level sync; the response is valid exactly when
 * DataChecks.isValid accepts levelInfo.
 */
package com.netease.uu.model.response

import com.netease.uu.model.growth.LevelInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

data class SyncUserLevelResponse(
    @Expose
    @SerializedName("level_info")
    var levelInfo: LevelInfo

) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        return DataChecks.isValid(levelInfo)
    }
}
