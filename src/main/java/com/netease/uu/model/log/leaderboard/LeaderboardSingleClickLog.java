/*
 * Builds a leaderboard single-click log with the passed id under the key "id", prepared by the
 * static helper before super runs.
 */
package com.netease.uu.model.log.leaderboard;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class LeaderboardSingleClickLog extends OthersLog {
    public LeaderboardSingleClickLog(final String id) {
        super("LEADERBOARD_SINGLE_CLICK", makeValue(id));
    }

    private static JsonObject makeValue(String id) {
        return Strings.jsonOf("id", id);
    }
}
