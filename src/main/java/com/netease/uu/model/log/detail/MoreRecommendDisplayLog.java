/*
 * Logs that the more recommended games area of a game detail was displayed, carrying only the game
 * id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class MoreRecommendDisplayLog extends BaseLog {
    public MoreRecommendDisplayLog(String gid) {
        super("MORE_RECOMMEND_DISPLAY", makeValue(gid));
    }
    /**
     * Each call builds a new single-key object.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
