/*
 * Logs a U_ZONE_PLUGIN_UNINSTALL_SUCCESS event whose JSON payload holds only the plugin id.
 */
package com.netease.uu.model.log.uzone

import com.google.gson.JsonObject
import com.netease.uu.model.log.OthersLog

class PluginUninstallSuccessLog(
    pluginId: String
) : OthersLog(
    "U_ZONE_PLUGIN_UNINSTALL_SUCCESS",
    JsonObject().apply {
        addProperty("plugin_id", pluginId)
    }
)
