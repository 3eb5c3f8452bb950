/*
 * Answers the page's get_user_info call with the logged-in user serialized under result, along
 * with the caller's callback_id.
 */
package com.netease.uu.web.jumper

import com.netease.ps.framework.network.GsonHelper
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.model.UserInfo
import com.netease.uu.utils.UserManager
import org.json.JSONException
import org.json.JSONObject

class GetUserInfoJumper : Jumper() {
    private val supportMethodList = arrayListOf("get_user_info")

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }

    private fun returnUserInfo(fragment: WebViewFragment, userInfo: UserInfo?) {
        val callback = getParamString("callback")
        val callbackId = getParamString("callback_id")

        try {
            val result = JSONObject()
            result.put("callback_id", callbackId)
            // When no user is logged in, the result key is left out and the page receives only
            // callback_id.
            if (userInfo != null) {
                // The user is dumped to a string and parsed back, so it nests as a JSON object
                // rather than as a quoted string.
                result.put("result", JSONObject(GsonHelper().dump(userInfo)))
            }

            fragment.callJS(jsName(callback, "return_user_info"), result)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    override fun doJump(fragment: WebViewFragment): Boolean {
        returnUserInfo(fragment, UserManager.getInstance().loginUser)
        return true
    }
}
