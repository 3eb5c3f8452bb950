/*
 * Builds a LAUNCH_TIME log holding launch type, duration, device model, ROM display build and
 * extra text, adding displayed_feature only for a non-empty featureId.
 */
package com.netease.uu.model.log

import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonObject

class AppStartUpLog(type: String, duration: Long, featureId: String?, extra: String)
    : BaseLog("LAUNCH_TIME", JsonObject().apply {
    addProperty("type", type)
    addProperty("duration", duration)
    addProperty("model", Build.MODEL)
    addProperty("rom", Build.DISPLAY)
    addProperty("extra", extra)
    if (!TextUtils.isEmpty(featureId)) {
        addProperty("displayed_feature", featureId!!)
    }
})
