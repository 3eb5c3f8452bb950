/*
 * Builds a "TOP_OFF_AFTER" log event. Its payload is the gid pair from Strings.jsonOne, extended
 * with the device name reported by NativeUtils, and is assembled before the superclass constructor
 * receives it.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.utils.NativeUtils;

import app.common.base.json.Strings;

public class VpnTopOffAfterLog extends BaseLog {
    public VpnTopOffAfterLog(String gid) {
        super("TOP_OFF_AFTER", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        JsonObject value = Strings.jsonOne("gid", gid);
        value.addProperty("device", NativeUtils.getDeviceName());
        return value;
    }
}
