/*
 * Gson-mapped reply carrying a liked count; validation clamps a negative count to zero and never
 * rejects the response.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LikeResponse(
    @SerializedName("liked_count")
    @Expose
    var likeCount: Int = 0,
): UUNetworkResponse() {
    override fun isValid(): Boolean {
        if (likeCount < 0) {
            likeCount = 0
        }
        return true
    }
}
