/*
 * Logs an install success within a reinstall, with gid as the only payload field.
 */
package com.netease.uu.model.log.reinstall

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class InstallSuccessInReinstallLog(gid: String) :
    OthersLog("INSTALL_SUCCESS_IN_REINSTALL", JsonObject().apply {
        addProperty("gid", gid)
    })
