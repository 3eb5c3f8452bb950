/*
 * Response wrapper for a reply to a comment reply; its data payload is nullable and defaults to
 * null.
 */
package com.netease.uu.model.comment

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

class ReplyCommentReplyResponse(
    @JsonField @JsonKey("data") val data: ReplyCommentReplyData? = null
) : BaseResponse() {

    /**
     * Validity rests wholly on DataChecks.isValidItem applied to data.
     */
    override fun isValid(): Boolean = DataChecks.isValidItem(data)
}
