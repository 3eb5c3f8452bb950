/*
 * Wraps one game parsed from the data key.
 */
package com.netease.uu.model.response

import com.netease.uu.model.GameInfo
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

data class GameInfoResponse(
    @JsonField
    @JsonKey("data")
    val gameInfo: GameInfo? = null
): UUNetworkResponse() {
    /**
     * A missing game fails; otherwise the game's own isValid decides.
     */
    override fun isValid(): Boolean {
        return gameInfo?.isValid() ?: false
    }
}
