package com.netease.uu.model.log

import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonObject

class AppStartUpLog(type: String, duration: Long, featureId: String?, extra: String)
    : BaseLog("LAUNCH_TIME", JsonObject().apply {
    ap("type", type)
    ap("duration", duration)
    ap("model", Build.MODEL)
    ap("rom", Build.DISPLAY)
    ap("extra", extra)
    /**
     * The key is only added when featureId is non-null and non-empty, so the !! cannot throw.
     */
    if (!TextUtils.isEmpty(featureId)) {
        ap("displayed_feature", featureId!!)
    }
})
