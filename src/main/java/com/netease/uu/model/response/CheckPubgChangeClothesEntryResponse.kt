package com.netease.uu.model.response

import json.JsonField
import json.JsonKey

class CheckPubgChangeClothesEntryResponse(
    @JsonField
    @JsonKey("enable_enter")
    val enableEntry: Boolean = false,

    @JsonField
    @JsonKey("url")
    val url: String? = null,
) : UUNetworkResponse() {

    /**
     * An enabled entry needs a non-empty URL; a disabled one is always valid.
     */
    override fun isValid(): Boolean {
        return when(enableEntry) {
            true -> !url.isNullOrEmpty()
            else -> true
        }
    }
}
