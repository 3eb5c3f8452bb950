/*
 * Holds the groups list read by Gson, null when the key is absent; isValid returns true for every
 * body.
 */
package com.netease.ps.im.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.im.model.IMGroup
import com.netease.uu.model.response.UUNetworkResponse

class IMGroupInfoResponse : UUNetworkResponse() {
    @Expose
    @SerializedName("groups")
    var groups: List<IMGroup>? = null

    override fun isValid(): Boolean = true
}
