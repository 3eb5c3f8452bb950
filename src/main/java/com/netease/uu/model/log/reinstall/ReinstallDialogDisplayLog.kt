/*
 * Logs the reinstall dialog being displayed, with gid as its only payload field.
 */
package com.netease.uu.model.log.reinstall

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class ReinstallDialogDisplayLog(gid: String) :
    OthersLog("REINSTALL_DIALOG_DISPLAY", JsonObject().apply {
        addProperty("gid", gid)
    })
