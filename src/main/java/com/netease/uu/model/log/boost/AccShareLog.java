package com.netease.uu.model.log.boost;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

/**
 * Builds the "SHARE_MY_GAME" event from the gid and share_platform pairs plus a result string.
 */
public class AccShareLog extends BaseLog {
    public AccShareLog(String gid, String sharePlatform, boolean success) {
        super("SHARE_MY_GAME", makeValue(gid, sharePlatform, success));
    }

    private static JsonElement makeValue(String gid, String sharePlatform, boolean success) {
        JsonObject value = Strings.jsonTwo("gid", gid, "share_platform", sharePlatform);
        // The boolean is written as text, so true gives "result": "success" and false gives
        // "result": "failed".
        value.addProperty("result", success ? "success" : "failed");
        return value;
    }
}
