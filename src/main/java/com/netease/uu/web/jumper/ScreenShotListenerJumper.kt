/*
 * When the page calls screen_shot_listener with switch set to "true", doJump gives a.a().b a
 * lambda that passes each Uri it receives to onScreenShot. onScreenShot sends that Uri back to the
 * page through fragment.callJsObject. Any other switch value does nothing, and true is returned in
 * both cases.
 */
package com.netease.uu.web.jumper

import android.net.Uri

import com.netease.uu.fragment.WebViewFragment

import h.r.a.g0.a

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

internal class ScreenShotListenerJumper : Jumper() {
    private val supportMethodList: ArrayList<String> = arrayListOf("screen_shot_listener")

    private fun onScreenShot(fragment: WebViewFragment, uri: Uri) {
        // The Uri is dropped when the fragment is finishing or has no WebView, since no page is
        // left to receive it.
        if (fragment.isFinishing || null == fragment.webView) { return }
        // The callback parameters are read when a Uri arrives, not when the lambda is registered.
        val callback = getParamString("callback")
        val callbackId = getParamString("callback_id")
        // The page receives {"callback_id": id, "result": {"uri": uri}}. If a put fails, the
        // exception is printed and the partly built object is still sent.
        val result = JSONObject()
        try {
            result.put("callback_id", callbackId)
            val jsonResult = JSONObject()
            jsonResult.put("uri", uri.toString())
            result.put("result", jsonResult)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The function name comes from jsName, given the callback parameter and
        // return_screen_shot_listener.
        val newFunctionName = jsName(callback,"return_screen_shot_listener")
        fragment.callJsObject(newFunctionName, result)
    }

    override fun doJump(fragment: WebViewFragment): Boolean {
        val switch = getParamString("switch")
        if ("true" == switch) {
            a.a().b {
                onScreenShot(fragment, it)
            }
        }
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
