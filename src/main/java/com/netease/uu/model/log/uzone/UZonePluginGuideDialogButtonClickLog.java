/*
 * Records a button press in the plugin guide dialog, sending OthersLog a payload with the game id,
 * the chosen behaviour and the offered plugins as a JSON array.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class UZonePluginGuideDialogButtonClickLog extends OthersLog {

    public UZonePluginGuideDialogButtonClickLog(String gid, List<String> plugins, @Behaviour String behaviour) {
        super("U_ZONE_PLUGIN_GUIDE_DIALOG_BUTTON_CLICK", makeValue(gid, plugins, behaviour));
    }

    /**
     * The plugins list is copied into the array in order, so an empty list yields "plugins": [],
     * while a null list throws NullPointerException in the for-each loop.
     */
    private static JsonObject makeValue(String gid, List<String> plugins,@Behaviour String behaviour) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("behaviour", behaviour);

        JsonArray pluginArray = new JsonArray();
        for (String plugin : plugins) {
            pluginArray.add(plugin);
        }
        jsonObject.add("plugins", pluginArray);

        return jsonObject;
    }

    /**
     * DOWNLOAD and CANCEL are the expected values, and this is checked only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String DOWNLOAD = "download";
        String CANCEL = "cancel";
    }
}
