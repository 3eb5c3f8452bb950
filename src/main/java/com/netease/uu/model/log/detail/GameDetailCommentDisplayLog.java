/*
 * Logs that the comment section of a game detail page was displayed; the payload contains only the
 * game id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class GameDetailCommentDisplayLog extends BaseLog {
    public GameDetailCommentDisplayLog(String gid) {
        super("GAME_DETAIL_COMMENT_DISPLAY", makeValue(gid));
    }
    /**
     * A null gid is kept as a JSON null value.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
