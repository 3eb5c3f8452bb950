/*
 * Emits a SHARE_BAIKE event with baike_id, share_platform and the result.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class BaikeShareLog extends BaseLog {

    public BaikeShareLog(String baikeId, String sharePlatform, boolean result) {
        super("SHARE_BAIKE", makeValue(baikeId, sharePlatform, result));
    }

    private static JsonElement makeValue(String baikeId, String sharePlatform, boolean result) {
        JsonObject json = Strings.twoProperties("baike_id", baikeId, "share_platform", sharePlatform);
        // result is written as the string success or failed, the same way the QoS result logs
        // write it.
        json.addProperty("result", result ? "success" : "failed");
        return json;
    }
}
