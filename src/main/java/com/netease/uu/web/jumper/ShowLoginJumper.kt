/*
 * Handles the page's "show_login" request by reading the callback name and id, storing them on the
 * hosting WebViewFragment, then starting login through UserManager. On success, the listener turns
 * the UserInfo into JSON with Gson and sends it to the page through callJS, together with the
 * callback name and id. A cancelled login sends nothing back.
 */
package com.netease.uu.web.jumper

import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.listener.OnLoginListener
import com.netease.uu.model.UserInfo
import com.netease.uu.utils.UserManager
import org.json.JSONException
import org.json.JSONObject

class ShowLoginJumper : Jumper() {

    private val supportMethodList = arrayListOf("show_login")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val callbackFun = getParamString("callback")
        val callbackId = getParamString("callback_id")
        val onLoginListener = object : OnLoginListener {
            override fun onLoginSuccess(userInfo: UserInfo) {
                try {
                    val uuJs = JSONObject()
                    uuJs.put("callback", callbackFun)
                    uuJs.put("callback_id", callbackId)
                    // The Gson string is parsed again into a JSONObject so the user fields sit as
                    // a nested object under "result", not as a quoted string. A parse failure goes
                    // to the JSONException catch, and nothing is sent.
                    val resultJs = JSONObject(GsonHelper().dump(userInfo))
                    uuJs.put("result", resultJs)
                    fragment.callJS(
                        if (ValidateUtils.isValid(callbackFun)) {
                            callbackFun
                        } else {
                            "return_user_info"
                        }, uuJs
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onCancel() {

            }
        }

        fragment.setLoginCallbackInfo(
            callbackFun,
            callbackId
        )
        UserManager.getInstance().login(fragment.activity, onLoginListener)
        // Returns as soon as login starts; the page gets its result later, only through the
        // listener.
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
