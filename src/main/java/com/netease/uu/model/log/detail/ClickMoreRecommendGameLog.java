/*
 * Logs a tap on a recommended game within another game's detail, linking the source game id to the
 * target game id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickMoreRecommendGameLog extends BaseLog {
    public ClickMoreRecommendGameLog(String fromGid, String toGid) {
        super("CLICK_MORE_RECOMMEND_GAME", makeValue(fromGid, toGid));
    }
    /**
     * Keys use snake case, from_gid and to_gid, unlike the camel-case parameters.
     */
    private static JsonElement makeValue(String fromGid, String toGid) {
        JsonObject object = new JsonObject();
        object.addProperty("from_gid", fromGid);
        object.addProperty("to_gid", toGid);
        return object;
    }
}
