/*
 * Logs the reinstall dialog being closed, with gid as its only payload field.
 */
package com.netease.uu.model.log.reinstall

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class ReinstallDialogCloseLog(gid: String) :
    OthersLog("REINSTALL_DIALOG_CLOSE", JsonObject().apply {
        addProperty("gid", gid)
    })
