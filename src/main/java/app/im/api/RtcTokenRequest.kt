/*
 * Builds a POST to the core host's versioned "/im/rtc_token" path. The body carries a user id and
 * a channel name, and the reply is parsed as TokenInfo.
 */
package app.im.api

import app.api.ApiRequest2
import app.host.HostUrls
import app.im.response.TokenInfo
import app.ui.callback.NetworkResponseHandler
import com.android.volley.Request
import org.json.JSONException
import org.json.JSONObject

class RtcTokenRequest(uid: Long, channel: String,
                      responseHandler: NetworkResponseHandler<TokenInfo>?)
    : ApiRequest2<TokenInfo>(Request.Method.POST, rtcTokenUrl(),
        null, rtcTokenBody(uid, channel), responseHandler)

private fun rtcTokenUrl(): String {
    val sb = StringBuilder()
    sb.append(HostUrls.getCoreBaseUrl())
            .append(HostUrls.router.V1)
            .append("/im/rtc_token")
    return sb.toString()
}

/**
 * The uid is written as a JSON number, not a string, so uid 42 with channel "room" gives
 * {"uid":42,"channel":"room"}. A JSONException is only printed.
 */
private fun rtcTokenBody(uid: Long, channel: String): String {
    val content = JSONObject()
    try {
        content.put("uid", uid)
        content.put("channel", channel)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return content.toString()
}
