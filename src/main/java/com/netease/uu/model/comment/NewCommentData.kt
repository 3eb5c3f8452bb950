package com.netease.uu.model.comment

import json.JsonField
import json.JsonKey
import util.DataChecks
import com.netease.ps.framework.network.Validatable

data class NewCommentData(
    @JsonField @JsonKey("msg_id") val msgId: String
) : Validatable {
    /**
     * Validity rests only on msgId; there is no other field to check.
     */
    override fun isValid(): Boolean = DataChecks.isNotEmpty(msgId)
}
