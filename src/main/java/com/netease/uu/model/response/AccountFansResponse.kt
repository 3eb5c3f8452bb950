/*
 * Holds one page of fans plus a has_next flag for paging. isValid replaces the parsed list with
 * the result of DataChecks.filterValid and always reports the response as valid.
 */
package com.netease.uu.model.response

import com.netease.uu.model.Fans
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

class AccountFansResponse(
    @JsonField
    @JsonKey("has_next")
    var hasNext: Boolean,

    @JsonField
    @JsonKey("list")
    var fans: List<Fans>? = null
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        fans = DataChecks.filterValid(fans, "粉丝数据校验不通过")
        return true
    }
}
