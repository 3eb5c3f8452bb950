/*
 * POSTs a numeric uid and a channel name to the RTC token URL, and reports the token response to
 * the given listener.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMRtcTokenResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONException
import org.json.JSONObject

class IMRtcTokenRequest(
    uid: Long, channel: String, listener: UUNetworkListener<IMRtcTokenResponse>
) : UUNetworkRequest<IMRtcTokenResponse>(
    1 /* POST */, Url.imRtcToken(), null, makePostContent(uid, channel), listener
) {
    companion object {
        /**
         * uid 42 with channel "c" gives {"uid":42,"channel":"c"}. A JSONException is only printed,
         * so the request is still sent with whatever keys were already added.
         */
        private fun makePostContent(uid: Long, channel: String): String {
            val content = JSONObject()
            try {
                content.put("uid", uid)
                content.put("channel", channel)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return content.toString()
        }
    }
}
