/*
 * Records a SEARCH_GAME_STAY_TIME event via OthersLog with a single duration number, passed
 * through unchanged.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

public class SearchGameStayTimeLog extends OthersLog {
    public SearchGameStayTimeLog(long duration) {
        super("SEARCH_GAME_STAY_TIME", makeParam(duration));
    }

    private static JsonObject makeParam(long duration) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("duration", duration);
        return jsonObject;
    }
}
