/*
 * Logs how long a game detail video played, with the game id and the duration.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class VideoPlayTimeLog extends BaseLog {
    public VideoPlayTimeLog(String gid, long duration) {
        // The event name is GAME_DETAIL_VIDEO_TIME rather than one built from the class name, so
        // search for that string.
        super("GAME_DETAIL_VIDEO_TIME", makeValue(gid, duration));
    }

    /**
     * Duration is stored as a JSON number.
     */
    private static JsonElement makeValue(String gid, long duration) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("duration", duration);
        return object;
    }
}
