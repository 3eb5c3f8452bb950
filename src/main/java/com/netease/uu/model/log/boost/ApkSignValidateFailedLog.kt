/*
 * Builds an APK_SIGN_VALIDATE_FAILED log with a reason and gid; signatures go into a JSON array
 * only when the list is non-null and non-empty, otherwise the key is absent.
 */
package com.netease.uu.model.log.boost

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class ApkSignValidateFailedLog(reason: String, gid: String, signature: List<String>?)
    : OthersLog("APK_SIGN_VALIDATE_FAILED", JsonObject().apply {
    addProperty("reason", reason)
    addProperty("gid", gid)
    if(signature != null && signature.isNotEmpty()) {
        val signArray = JsonArray()
        signature.forEach { signArray.add(it) }
        add("signature", signArray)
    }
})
