/*
 * Result of creating a post. isValid needs both ids to pass DataChecks.allNotEmpty, and also needs
 * a non-empty url when auditStatus is 1.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

data class NewPostResponse(
    //coid &
    @Expose
    @SerializedName("coid")
    var communityId: String? = null,
    //pid &
    @Expose
    @SerializedName("post_id")
    var postId: String? = null,
    //跳转url
    @Expose
    @SerializedName("url")
    var url: String? = null,
    //审核状态
    @Expose
    @SerializedName("audit_status")
    var auditStatus: Int? = null


) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        // A null or any other status skips the url check. For example, status 0 with no url still
        // passes when both ids are set.
        if (auditStatus != null
            && auditStatus == 1
            && url.isNullOrEmpty()
        ) {
            return false
        }
        return DataChecks.allNotEmpty(communityId, postId)
    }

}
