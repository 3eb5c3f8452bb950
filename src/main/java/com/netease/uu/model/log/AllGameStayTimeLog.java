/*
 * Emits an ALL_GAME_STAY_TIME event with the same shape as the album stay log, but with a tab
 * property in place of album_id.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class AllGameStayTimeLog extends OthersLog {

    public AllGameStayTimeLog(String tab, long duration) {
        super("ALL_GAME_STAY_TIME", makeValue(tab, duration));
    }

    private static JsonObject makeValue(String tab, long duration) {
        JsonObject json = Strings.singleProperty("tab", tab);
        json.addProperty("duration", duration);
        return json;
    }
}
