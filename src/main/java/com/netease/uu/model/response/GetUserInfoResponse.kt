/*
 * Wraps the user info found under the data key.
 */
package com.netease.uu.model.response

import com.netease.uu.model.UserInfo
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

class GetUserInfoResponse(
    @JsonField
    @JsonKey("data")
    var userInfo: UserInfo
) : UUNetworkResponse() {
    /**
     * Validity comes entirely from DataChecks.isValidItem applied to userInfo, the response's only
     * field.
     */
    override fun isValid(): Boolean = DataChecks.isValidItem(userInfo)
}
