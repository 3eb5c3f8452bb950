/*
 * Gson-mapped payload of a new-comment reply; it carries only msgId, exposed under the JSON key
 * msg_id.
 */
package com.netease.uu.model.comment

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class NewCommentData(
    @JsonField @JsonKey("msg_id") val msgId: String
) : Validatable {
    /**
     * Valid only when DataChecks.isNotEmpty accepts msgId.
     */
    override fun isValid(): Boolean = DataChecks.isNotEmpty(msgId)
}
