package com.netease.uu.model.response

import json.JsonField
import json.JsonKey

class AccountFollowResponse(
    @JsonField
    @JsonKey("followed")
    var followed: Int = 0
) : UUNetworkResponse() {

    /**
     * No checks are made, so any followed value is accepted.
     */
    override fun isValid(): Boolean {
        return true
    }
}
