/*
 * Records a SWITCH_WIFI_4G_ASSIST event whose payload holds the given switch value as a JSON
 * boolean under the key value.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SwitchWifi4GAssistLog extends BaseLog {
    public SwitchWifi4GAssistLog(boolean value) {
        super("SWITCH_WIFI_4G_ASSIST", makeValue(value));
    }

    private static JsonElement makeValue(boolean value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("value", value);
        return jsonObject;
    }
}
