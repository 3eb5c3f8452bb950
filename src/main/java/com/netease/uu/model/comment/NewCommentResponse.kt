package com.netease.uu.model.comment

import json.JsonField
import json.JsonKey

class NewCommentResponse(
    @JsonField @JsonKey("data") val data: NewCommentData
) : BaseResponse() {
    /**
     * Validity is delegated entirely to the non-nullable data payload.
     */
    override fun isValid(): Boolean = data.isValid()
}
