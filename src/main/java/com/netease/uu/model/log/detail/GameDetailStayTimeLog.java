/*
 * Logs how long a game detail page stayed open, sending the game id and the duration.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class GameDetailStayTimeLog extends OthersLog {
    public GameDetailStayTimeLog(String gid, long duration) {
        super("GAME_DETAIL_STAY_TIME", makeValue(gid, duration));
    }

    /**
     * Duration is written as a JSON number, e.g. 4500 stays 4500; the unit is whatever the caller
     * measured.
     */
    private static JsonObject makeValue(String gid, long duration) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("duration", duration);
        return object;
    }
}
