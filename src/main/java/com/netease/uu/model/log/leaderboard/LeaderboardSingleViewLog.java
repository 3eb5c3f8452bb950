/*
 * Builds a leaderboard single-view log whose payload holds the passed id under the key "id".
 */
package com.netease.uu.model.log.leaderboard;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class LeaderboardSingleViewLog extends OthersLog {
    public LeaderboardSingleViewLog(final String id) {
        super("LEADERBOARD_SINGLE_VIEW", makeValue(id));
    }

    /**
     * Static because it runs inside the super(...) argument, before any instance field exists.
     */
    private static JsonObject makeValue(String id) {
        return Strings.jsonOf("id", id);
    }
}
