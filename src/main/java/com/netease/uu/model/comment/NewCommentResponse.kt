package com.netease.uu.model.comment

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

class NewCommentResponse(
    @JsonField @JsonKey("data") val data: NewCommentData
) : BaseResponse() {
    /**
     * Validity is delegated to the data payload; a reply without one is not valid.
     */
    override fun isValid(): Boolean = (data as NewCommentData?)?.isValid() == true
}
