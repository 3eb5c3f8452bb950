/*
 * Records the outcome of applying QoS as a QOS_APPLY_RESULT event. It carries the gid list, the
 * device IP and both QoSTarget snapshots, each rendered by toLogObject.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.QoSTarget;

import java.util.List;

public class ApplyQoSLog extends BaseLog {

    public ApplyQoSLog(boolean result, List<String> gids, String deviceIp,
                       QoSTarget before, QoSTarget after) {
        super("QOS_APPLY_RESULT", makeValue(result, gids, deviceIp, before, after));
    }

    private static JsonElement makeValue(boolean result, List<String> gids, String deviceIp,
                                         QoSTarget before, QoSTarget after) {
        JsonObject json = new JsonObject();

        // The boolean is written as the string success or failed, not as true or false.
        json.addProperty("result", result ? "success" : "failed");

        JsonArray gidArray = new JsonArray();
        for (String gid : gids) {
            gidArray.add(gid);
        }
        json.add("gids", gidArray);

        // acc_ip is read from before.ip, so before must be non-null even though it is also logged
        // in full below; after must be non-null as well.
        json.addProperty("acc_ip", before.ip);
        json.addProperty("device_ip", deviceIp);

        json.add("before", before.toLogObject());
        json.add("after", after.toLogObject());
        return json;
    }
}
