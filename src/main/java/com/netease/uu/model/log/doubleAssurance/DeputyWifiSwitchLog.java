/*
 * Records DEPUTY_WIFI_SWITCH through OthersLog, with the new switch state as a boolean under the
 * key value.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class DeputyWifiSwitchLog extends OthersLog {

    public DeputyWifiSwitchLog(boolean value) {
        super("DEPUTY_WIFI_SWITCH", makeParams(value));
    }

    private static JsonObject makeParams(boolean value) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        return object;
    }
}
