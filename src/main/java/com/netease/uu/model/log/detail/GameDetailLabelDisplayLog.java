/*
 * Logs that the labels on a game detail page were displayed, carrying the single gid field.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class GameDetailLabelDisplayLog extends BaseLog {
    public GameDetailLabelDisplayLog(String gid) {
        super("GAME_DETAIL_LABEL_DISPLAY", makeValue(gid));
    }
    /**
     * Wraps gid in a new object; a null gid becomes JSON null.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
