/*
 * Logs a drag on the recommended games list of a game detail, reporting only the game id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class DragRecommendGameLog extends BaseLog {
    public DragRecommendGameLog(String gid) {
        super("DRAG_RECOMMEND_GAME", makeValue(gid));
    }
    /**
     * A null gid yields {"gid":null}.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
