/*
 * Logs a cancel on the storage-permission error dialog, building a JsonObject holding the caller's
 * scene before handing it to OthersLog.
 */
package com.netease.uu.model.log.permission

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class Android11ExternalPermissionErrorDialogCancel(scene: String) : OthersLog("ANDROID_11_EXTERNAL_STORAGE_PERMISSION_ERROR_DIALOG_CANCEL", JsonObject().apply {
    addProperty("scene", scene)
})
