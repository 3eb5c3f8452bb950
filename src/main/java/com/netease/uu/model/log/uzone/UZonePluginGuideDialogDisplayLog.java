/*
 * Records that the plugin guide dialog was shown, sending OthersLog the game id together with the
 * offered plugin names as a JSON array.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.util.List;

public class UZonePluginGuideDialogDisplayLog extends OthersLog {

    public UZonePluginGuideDialogDisplayLog(String gid, List<String> plugins) {
        super("U_ZONE_PLUGIN_GUIDE_DIALOG_DISPLAY", makeValue(gid, plugins));
    }

    /**
     * The order of the list is kept in "plugins", and an empty list still adds an empty array,
     * while a null list throws NullPointerException.
     */
    private static JsonObject makeValue(String gid, List<String> plugins) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);

        JsonArray pluginArray = new JsonArray();
        for (String plugin : plugins) {
            pluginArray.add(plugin);
        }

        jsonObject.add("plugins", pluginArray);

        return jsonObject;
    }
}
