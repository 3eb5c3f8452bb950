/*
 * Builds a platform and base_url JSON body with org.json. A JSONException is printed and reported
 * through uploadCatchedException, and whatever was added is still returned.
 */
@file:JvmName("JumpRequestKt")

package com.netease.uu.network

import com.netease.uu.utils.uploadCatchedException
import org.json.JSONException
import org.json.JSONObject

internal fun makePostContent(platform: String, baseUrl: String): String {
    val data = JSONObject()
    try {
        data.put("platform", platform)
        data.put("base_url", baseUrl)
    } catch (e: JSONException) {
        e.printStackTrace()
        uploadCatchedException(e)
    }
    return data.toString()
}
