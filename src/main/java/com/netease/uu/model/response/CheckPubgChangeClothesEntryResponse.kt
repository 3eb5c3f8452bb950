/*
 * Says whether the clothes-change entry may be opened, and at which URL.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class CheckPubgChangeClothesEntryResponse(
    @JsonField
    @JsonKey("enable_enter")
    val enableEntry: Boolean = false,

    @JsonField
    @JsonKey("url")
    val url: String? = null,
) : UUNetworkResponse() {

    /**
     * An enabled entry needs a non-empty url, so enable_enter true with a missing url fails; a
     * disabled entry always passes.
     */
    override fun isValid(): Boolean {
        return when(enableEntry) {
            true -> !url.isNullOrEmpty()
            else -> true
        }
    }
}
