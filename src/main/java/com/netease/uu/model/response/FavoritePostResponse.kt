/*
 * Carries the favorite count returned after a favorite action.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class FavoritePostResponse : UUNetworkResponse() {

    @JsonField
    @JsonKey("favorited_count")
    var favoriteCount: Long = 0L

    override fun isValid(): Boolean {
        // A negative count such as -3 is clamped to 0; the response always passes.
        if (favoriteCount < 0) {
            favoriteCount = 0
        }
        return true
    }
}
