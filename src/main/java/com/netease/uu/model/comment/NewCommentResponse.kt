package com.netease.uu.model.comment

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class NewCommentResponse(
    @JsonField @JsonKey("data") val data: NewCommentData
) : BaseResponse() {
    /**
     * Validity is delegated entirely to the non-nullable data payload.
     */
    override fun isValid(): Boolean = data.isValid()
}
