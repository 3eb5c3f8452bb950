package com.netease.uu.model.comment

import json.JsonField
import json.JsonKey
import util.DataChecks

class ReplyCommentReplyResponse(
    @JsonField @JsonKey("data") val data: ReplyCommentReplyData? = null
) : BaseResponse() {

    override fun isValid(): Boolean = DataChecks.isValidItem(data)
}
