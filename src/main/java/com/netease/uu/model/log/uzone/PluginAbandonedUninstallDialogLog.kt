/*
 * Logs the U_ZONE_UNINSTALL_ABANDONED_PLUGINS_DIALOG event as a JSON object holding the behaviour
 * string and the plugin ids; the nested Behaviour annotation marks that parameter and lists its
 * values.
 */
package com.netease.uu.model.log.uzone

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PluginAbandonedUninstallDialogLog(
    @Behaviour behaviour: String,
    pluginIds: MutableList<String>
) : OthersLog(
    "U_ZONE_UNINSTALL_ABANDONED_PLUGINS_DIALOG",
    JsonObject().apply {
        addProperty("behaviour", behaviour)
        /**
         * Ids are copied in list order into a JSON array; an empty list yields an empty array.
         */
        add("plugin_ids", JsonArray().apply { pluginIds.forEach { add(it) } })
    }
) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Behaviour {
        companion object {
            var CANCEL = "cancel"
            var UNINSTALL = "uninstall"
            var DISPLAY = "display"
        }
    }
}
