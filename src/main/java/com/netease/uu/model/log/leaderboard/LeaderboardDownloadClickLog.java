/*
 * Builds a leaderboard download-click log whose payload holds the game id and the rank id.
 */
package com.netease.uu.model.log.leaderboard;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class LeaderboardDownloadClickLog extends OthersLog {
    public LeaderboardDownloadClickLog(String gid, String rankId) {
        super("LEADERBOARD_DOWNLOAD_CLICK", makeValue(gid, rankId));
    }

    /**
     * Public and static, so the same payload can be built without creating a log; for example, gid
     * "g1" and rankId "r2" give keys gid and rank_id.
     */
    public static JsonObject makeValue(String gid, String rankId) {
        return Strings.jsonOf("gid", gid, "rank_id", rankId);
    }
}
