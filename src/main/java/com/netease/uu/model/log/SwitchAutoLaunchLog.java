/*
 * Records a SWITCH_AUTOLAUNCH event whose payload holds the given switch value as a JSON boolean
 * under the key value.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SwitchAutoLaunchLog extends BaseLog {
    public SwitchAutoLaunchLog(boolean value) {
        super("SWITCH_AUTOLAUNCH", makeValue(value));
    }

    private static JsonElement makeValue(boolean value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("value", value);
        return jsonObject;
    }
}
