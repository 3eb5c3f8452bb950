package com.netease.uu.model.response

import com.netease.uu.model.UserInfo
import json.JsonField
import json.JsonKey
import util.DataChecks

class GetUserInfoResponse(
    @JsonField
    @JsonKey("data")
    var userInfo: UserInfo
) : UUNetworkResponse() {
    /**
     * Valid only when DataChecks.isValidItem accepts the user info.
     */
    override fun isValid(): Boolean = DataChecks.isValidItem(userInfo)
}
