/*
 * Holds the on/off push setting for each interaction category: likes and favorites, comments, IM,
 * activity and game records, each read from its own JSON key. The properties have no defaults, and
 * isValid accepts any combination.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class GetInteractivePushStateResponse(
    @JsonField
    @JsonKey("like_and_favorite")
    var likeAndFavorite: Boolean,

    @JsonField
    @JsonKey("comment")
    var comment: Boolean,

    @JsonField
    @JsonKey("IM")
    var im: Boolean,

    @JsonField
    @JsonKey("activity")
    var activity: Boolean,

    @JsonField
    @JsonKey("game_record")
    var gameRecord: Boolean
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        return true
    }
}
