/*
 * Builds a "TOP_OFF_BEFORE" log event. Its payload is the gid pair from Strings.jsonOne plus the
 * device name reported by NativeUtils, the same shape as the after-top-off event.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.utils.NativeUtils;

import app.common.base.json.Strings;

public class VpnTopOffBeforeLog extends BaseLog {
    public VpnTopOffBeforeLog(String gid) {
        super("TOP_OFF_BEFORE", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        JsonObject value = Strings.jsonOne("gid", gid);
        value.addProperty("device", NativeUtils.getDeviceName());
        return value;
    }
}
