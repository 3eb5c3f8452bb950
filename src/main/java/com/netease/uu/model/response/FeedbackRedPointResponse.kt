/*
 * Reports whether to show the feedback red point, read from should_display_feedback; any parsed
 * value validates.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

data class FeedbackRedPointResponse(
    @JsonField
    @JsonKey("should_display_feedback")
    val displayRedPoint: Boolean
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        return true
    }
}
