/*
 * Gson-mapped list of game briefs under the games key; validation replaces the list with its valid
 * entries only and then always reports success.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.model.BaseGameBrief
import lib.core.base.common.util.ValidationHelper

class UZoneDisplayListResponse(
    @SerializedName("games")
    @Expose
    var briefList: List<BaseGameBrief>
): UUNetworkResponse() {
    override fun isValid(): Boolean {
        briefList = ValidationHelper.removeInvalid(briefList, "无效的UU空间游戏: ")
        return true
    }
}
