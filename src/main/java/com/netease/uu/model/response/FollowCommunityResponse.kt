/*
 * Carries the count of followed communities returned after a follow action.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class FollowCommunityResponse : UUNetworkResponse() {

    @JvmField
    @JsonField
    @JsonKey("followed_count")
    var followedCount: Int = 0

    /**
     * A negative count such as -1 fails validation; 0 passes.
     */
    override fun isValid(): Boolean {
        return followedCount >= 0
    }
}
