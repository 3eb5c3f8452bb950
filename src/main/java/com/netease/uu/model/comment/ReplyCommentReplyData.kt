/*
 * Gson-mapped payload of a reply to a comment reply, holding the JSON comment_id (read into
 * replyId) and msgId.
 */
package com.netease.uu.model.comment

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class ReplyCommentReplyData(
    @JsonField @JsonKey("comment_id") val replyId: String,
    @JsonField @JsonKey("msg_id") val msgId: String
) : Validatable {
    /**
     * The payload counts as valid only when DataChecks.allNotEmpty accepts both ids together.
     */
    override fun isValid(): Boolean = DataChecks.allNotEmpty(replyId, msgId)
}
