package com.netease.uu.model.response

import com.netease.uu.model.comment.InteractionNotification
import json.JsonField
import json.JsonKey
import util.DataChecks

class AccountMomentResponse(
    @JsonField
    @JsonKey("list")
    var moments: List<InteractionNotification>? = null,
    @JsonField
    @JsonKey("has_next")
    var hasNext: Boolean
) : UUNetworkResponse() {

    /**
     * Invalid moments are filtered out; the response itself is never rejected.
     */
    override fun isValid(): Boolean {
        moments = DataChecks.filterValid(moments, "无效的动态")
        return true
    }
}
