/*
 * Logs the opening of a game detail page, together with where it was opened from and the related
 * album id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class GameDetailOpenLog extends BaseLog {
    public GameDetailOpenLog(String gid, String from, String albumId) {
        super("GAME_DETAIL_OPEN", makeValue(gid, from, albumId));
    }
    /**
     * All three keys are always written; when albumId is null, album_id is sent as JSON null
     * rather than left out.
     */
    private static JsonElement makeValue(String gid, String from, String albumId) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("from", from);
        object.addProperty("album_id", albumId);
        return object;
    }
}
