/*
 * Logs a failed storage-permission request, building a JsonObject holding the caller's scene
 * before handing it to OthersLog.
 */
package com.netease.uu.model.log.permission

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class Android11ExternalPermissionFailed(scene: String) : OthersLog("ANDROID_11_EXTERNAL_STORAGE_PERMISSION_FAILED", JsonObject().apply {
    addProperty("scene", scene)
})
