/*
 * Carries one share permission flag that starts as true; isValid accepts every response
 * unconditionally.
 */
package com.netease.uu.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SharePermissionResponse : UUNetworkResponse() {
    @Expose
    @SerializedName("enabled")
    var enabled = true

    override fun isValid(): Boolean {
        return true
    }
}
