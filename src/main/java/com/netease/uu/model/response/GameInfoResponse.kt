package com.netease.uu.model.response

import com.netease.uu.model.GameInfo
import json.JsonField
import json.JsonKey

data class GameInfoResponse(
    @JsonField
    @JsonKey("data")
    val gameInfo: GameInfo? = null
): UUNetworkResponse() {
    /**
     * A missing game info makes the whole response invalid.
     */
    override fun isValid(): Boolean {
        return gameInfo?.isValid() ?: false
    }
}
