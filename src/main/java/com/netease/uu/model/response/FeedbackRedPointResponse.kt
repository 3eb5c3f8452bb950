package com.netease.uu.model.response

import json.JsonField
import json.JsonKey

data class FeedbackRedPointResponse(
    @JsonField
    @JsonKey("should_display_feedback")
    val displayRedPoint: Boolean
) : UUNetworkResponse() {

    /**
     * Any boolean is acceptable here, so no validation is needed.
     */
    override fun isValid(): Boolean {
        return true
    }
}
