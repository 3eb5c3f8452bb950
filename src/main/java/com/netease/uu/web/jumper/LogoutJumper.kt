/*
 * Handles the page's logout request. If a user is logged in, it sends a logout request for this
 * device to the backend and reports the outcome to the page's JavaScript; otherwise it reports
 * success at once. Every path replies through callJS with a JSON object holding callback_id and a
 * boolean result, addressed to the page's callback or to return_logout.
 */
package com.netease.uu.web.jumper

import com.netease.ps.framework.network.RequestManager
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.LogoutResponse
import com.netease.uu.network.account.LogoutRequest
import com.netease.uu.utils.DeviceUtils
import com.netease.uu.utils.UserManager
import h.b.c.w
import org.json.JSONException
import org.json.JSONObject

class LogoutJumper : Jumper() {

    override fun doJump(fragment: WebViewFragment): Boolean {

        val callbackName = getParamString("callback")
        val callbackId = getParamString("callback_id")
        val context = fragment.context

        // One object per call, filled by whichever listener method or fallback path runs.
        val jsonObject = JSONObject()

        val user = UserManager.getInstance().loginUser

        var isSend = false
        if(user != null) {
            // If they are not logged in, no need to send 'logout' request to the backend
            RequestManager.getInstance(context).addRequest(LogoutRequest(
                    DeviceUtils.getUUDeviceId(),
                    object : UUNetworkListener<LogoutResponse>() {
                        // Network errors and failure responses both leave the user logged in
                        // locally and report result false.
                        override fun onError(error: w) {
                            try {
                                jsonObject.put("callback_id", callbackId)
                                jsonObject.put("result", false)
                            } catch (e1: JSONException) {
                                e1.printStackTrace()
                            }

                            val js = jsName(callbackName, "return_logout")
                            fragment.callJS(js, jsonObject)
                        }

                        override fun onFailure(response: FailureResponse<LogoutResponse>): Boolean {
                            try {
                                jsonObject.put("callback_id", callbackId)
                                jsonObject.put("result", false)
                            } catch (e1: JSONException) {
                                e1.printStackTrace()
                            }

                            val js = jsName(callbackName, "return_logout")
                            fragment.callJS(js, jsonObject)

                            return false
                        }

                        override fun onSuccess(response: LogoutResponse) {
                            // The local session is cleared only after the backend accepts the
                            // logout, and before the page is told.
                            UserManager.getInstance().logout()

                            try {
                                jsonObject.put("callback_id", callbackId)
                                jsonObject.put("result", true)
                            } catch (e1: JSONException) {
                                e1.printStackTrace()
                            }

                            val js = jsName(callbackName, "return_logout")
                            fragment.callJS(js, jsonObject)
                        }
                    }
            ))
            // Marks that the listener will answer, so the immediate reply below is skipped and the
            // page is not answered twice.
            isSend = true
        }
        // Reached only with no logged-in user; logout counts as already done and result true is
        // sent synchronously.
        if (!isSend) {
            jsonObject.put("callback_id", callbackId)
            jsonObject.put("result", true)

            val js = jsName(callbackName, "return_logout")
            fragment.callJS(js, jsonObject)
        }

        // Returns true whether or not the request has finished, since the page's answer comes
        // later through callJS.
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        // A fresh list on each call, holding only "logout".
        return arrayListOf("logout")
    }

}
