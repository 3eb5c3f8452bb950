/*
 * Logs a confirm in the reinstall dialog, with gid as its only payload field.
 */
package com.netease.uu.model.log.reinstall

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class ReinstallDialogConfirmLog(gid: String) :
    OthersLog("REINSTALL_DIALOG_CONFIRM", JsonObject().apply {
        addProperty("gid", gid)
    })
