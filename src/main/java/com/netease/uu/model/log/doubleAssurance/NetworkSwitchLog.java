/*
 * Logs NETWORK_SWITCH with wifi_enable and cellular_enable booleans. The caller supplies both
 * flags, unlike the dialog events that read the network state themselves.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class NetworkSwitchLog extends BaseLog {

    public NetworkSwitchLog(boolean wifiEnable, boolean cellularEnable) {
        super("NETWORK_SWITCH", makeValue(wifiEnable, cellularEnable));
    }

    private static JsonElement makeValue(boolean wifiEnable, boolean cellularEnable) {
        JsonObject object = new JsonObject();
        object.addProperty("wifi_enable", wifiEnable);
        object.addProperty("cellular_enable", cellularEnable);
        return object;
    }
}
