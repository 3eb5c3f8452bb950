/*
 * Holds a page of interaction notifications listed as moments, with has_next for paging.
 */
package com.netease.uu.model.response

import com.netease.uu.model.comment.InteractionNotification
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

class AccountMomentResponse(
    @JsonField
    @JsonKey("list")
    var moments: List<InteractionNotification>? = null,
    @JsonField
    @JsonKey("has_next")
    var hasNext: Boolean
) : UUNetworkResponse() {

    /**
     * Stores the output of DataChecks.filterValid back into moments before callers read it; the
     * page itself never fails validation.
     */
    override fun isValid(): Boolean {
        moments = DataChecks.filterValid(moments, "无效的动态")
        return true
    }
}
