/*
 * Records the outcome of cancelling QoS as QOS_CANCEL_RESULT. Unlike the apply log it takes no
 * earlier QoSTarget, so acc_ip comes from the explicit accIp argument. It also adds network_type
 * and start_time.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.QoSTarget;

import java.util.List;

public class CancelQoSLog extends BaseLog {
    public CancelQoSLog(boolean result, List<String> gids, String deviceIp,
                        String accIp, QoSTarget after, String networkType, long startTime) {
        super("QOS_CANCEL_RESULT", makeValue(result, gids, deviceIp, accIp, after, networkType, startTime));
    }

    private static JsonElement makeValue(boolean result, List<String> gids, String deviceIp,
                                         String accIp, QoSTarget after, String networkType, long startTime) {
        JsonObject json = new JsonObject();

        // Written as the string success or failed, as in the other result logs.
        json.addProperty("result", result ? "success" : "failed");

        JsonArray gidArray = new JsonArray();
        // gids must be non-null; an empty list still writes an empty gids array.
        for (String gid : gids) {
            gidArray.add(gid);
        }
        json.add("gids", gidArray);

        json.addProperty("acc_ip", accIp);
        json.addProperty("device_ip", deviceIp);
        json.addProperty("network_type", networkType);
        json.addProperty("start_time", startTime);

        // after must be non-null, since toLogObject is called on it directly.
        json.add("after", after.toLogObject());
        return json;
    }
}
