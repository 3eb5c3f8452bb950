/*
 * Logs a network change under the NETWORK_CHANGE key, with the mobile, Wi-Fi and VPN states as
 * strings.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.params.JsonParams;

public class NetworkChangeLog extends BaseLog {
    /**
     * buildJson fills the first two pairs, and vpn is added to the same object afterwards.
     */
    private static JsonElement makeValue(String mobile, String wifi, String vpn) {
        JsonObject object = JsonParams.buildJson("mobile_network", mobile, "wifi", wifi);
        object.addProperty("vpn", vpn);
        return object;
    }
    public NetworkChangeLog(String mobile, String wifi, String vpn) {
        super("NETWORK_CHANGE", makeValue(mobile, wifi, vpn));
    }
}
