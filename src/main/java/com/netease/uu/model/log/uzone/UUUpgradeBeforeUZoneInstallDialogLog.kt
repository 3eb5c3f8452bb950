/*
 * Logs the UU_UPGRADE_BEFORE_U_ZONE_INSTALL_DIALOG event with a game id and a behaviour string in
 * a JSON payload.
 */
package com.netease.uu.model.log.uzone

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class UUUpgradeBeforeUZoneInstallDialogLog(
    gid: String,
    @Behaviour behaviour: String
) : OthersLog(
    "UU_UPGRADE_BEFORE_U_ZONE_INSTALL_DIALOG",
    JsonObject().apply {
        addProperty("gid", gid)
        addProperty("behaviour", behaviour)
    }
) {
    // Marks the behaviour parameter; its companion lists cancel, update and display as the values
    // the payload carries.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Behaviour {
        companion object {
            var CANCEL = "cancel"
            var UPDATE = "update"
            var DISPLAY = "display"
        }
    }
}
