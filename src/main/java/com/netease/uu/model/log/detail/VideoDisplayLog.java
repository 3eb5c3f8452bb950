/*
 * Logs that a game detail video was displayed, with the game id as its only field.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class VideoDisplayLog extends BaseLog {
    public VideoDisplayLog(String gid) {
        super("VIDEO_DISPLAY", makeValue(gid));
    }
    /**
     * Returns a new object, so a change to one event's payload does not affect another.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
