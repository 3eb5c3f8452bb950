/*
 * Carries the index of the search tab to open.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class GetSearchTabResponse(
    @JsonField
    @JsonKey("tab")
    var tab: Int
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        // Tabs out of range fall back to 0, so 4 or -1 become 0, while 0 through 3 are kept.
        if (tab > 3 || tab < 0) {
            tab = 0
        }
        return true
    }
}
