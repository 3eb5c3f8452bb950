/*
 * Holds the followed value returned by a follow request, defaulting to 0; any parsed value is
 * accepted as valid.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class AccountFollowResponse(
    @JsonField
    @JsonKey("followed")
    var followed: Int = 0
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        return true
    }
}
