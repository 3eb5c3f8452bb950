/*
 * Answers the page's get_app_info call by sending back the base request headers as an app_info
 * object, together with the caller's callback_id.
 */
package com.netease.uu.web.jumper

import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.network.UUNetworkRequest
import org.json.JSONException
import org.json.JSONObject

class GetAppInfoJumper : Jumper() {
    private val supportMethodList = arrayListOf("get_app_info")

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }

    override fun doJump(fragment: WebViewFragment): Boolean {
        val callback = getParamString("callback")
        val callbackId = getParamString("callback_id")

        // With no WebView, nothing is sent, but the call still returns true.
        if (fragment.webView != null) {
            try {
                val result = JSONObject()
                result.put("callback_id", callbackId)
                val appInfo = JSONObject()

                val headerMap = UUNetworkRequest.getBaseHeaders(fragment.activity, true)
                // Each header becomes one app_info entry, so a map holding two headers yields an
                // app_info object with two keys.
                for (key in headerMap.keys) {
                    appInfo.put(key, headerMap[key])
                }

                result.put("app_info", appInfo)
                fragment.callJS(jsName(callback, "return_app_info"), result)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return true
    }
}
