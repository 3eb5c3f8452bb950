/*
 * Records a plugin button press by passing a fixed event name and a JSON payload to OthersLog,
 * with the plugin id under "plugin_id" and the action under "behaviour".
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UZonePluginButtonClickLog extends OthersLog {

    public UZonePluginButtonClickLog(String pluginId, @Behaviour String behaviour) {
        super("U_ZONE_PLUGIN_BUTTON_CLICK", makeValue(pluginId, behaviour));
    }

    private static JsonObject makeValue(String pluginId, @Behaviour String behaviour) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("plugin_id", pluginId);
        jsonObject.addProperty("behaviour", behaviour);
        return jsonObject;
    }

    /**
     * These are the expected action strings; SOURCE retention means the annotation only guides
     * callers while compiling and does not limit the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String DOWNLOAD = "download";
        String INSTALL = "install";
        String UNINSTALL = "uninstall";
    }
}
