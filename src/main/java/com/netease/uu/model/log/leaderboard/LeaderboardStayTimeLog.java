/*
 * Builds a leaderboard stay-time log whose payload holds one numeric duration.
 */
package com.netease.uu.model.log.leaderboard;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class LeaderboardStayTimeLog extends OthersLog {

    public LeaderboardStayTimeLog(long duration) {
        super("LEADERBOARD_STAY_TIME", makeParam(duration));
    }

    private static JsonObject makeParam(long duration) {
        final JsonObject param = new JsonObject();
        // Stored as a JSON number exactly as passed; no unit or range is applied here, so 0 or a
        // negative value passes through unchanged.
        param.addProperty("duration", duration);
        return param;
    }
}
