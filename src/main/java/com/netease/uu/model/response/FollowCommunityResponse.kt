package com.netease.uu.model.response

import json.JsonField
import json.JsonKey

class FollowCommunityResponse : UUNetworkResponse() {

    @JvmField
    @JsonField
    @JsonKey("followed_count")
    var followedCount: Int = 0

    /**
     * The response is rejected when the followed count is negative.
     */
    override fun isValid(): Boolean {
        return followedCount >= 0
    }
}
