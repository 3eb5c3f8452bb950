/*
 * Records a successful plugin install by giving OthersLog a fixed event name and the plugin id
 * under the "plugin_id" key.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class UZonePluginInstallSuccessLog extends OthersLog {

    public UZonePluginInstallSuccessLog(String pluginId) {
        super("U_ZONE_PLUGIN_INSTALL_SUCCESS", makeValue(pluginId));
    }

    /**
     * The key is "plugin_id", not "gid", unlike the game logs in this package.
     */
    private static JsonObject makeValue(String pluginId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("plugin_id", pluginId);
        return jsonObject;
    }
}
