/*
 * Says whether the user may post, with an optional alert. A null alert is accepted; an alert that
 * is present must pass DataChecks.isValid.
 */
package com.netease.uu.model.response

import com.netease.uu.model.Alert

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

data class PublishCheckEntryResponse(
    @Expose
    @SerializedName("enable_user_post")
    val enableUserPost: Boolean,

    @Expose
    @SerializedName("alert")
    var alert: Alert? = null
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        return alert == null || DataChecks.isValid(alert!!)
    }
}
