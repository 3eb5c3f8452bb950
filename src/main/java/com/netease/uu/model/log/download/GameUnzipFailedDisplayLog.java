/*
 * Builds the GAME_UNZIP_FAILED_DISPLAY event. Its JSON value holds the game id and the game
 * version code, and is passed to BaseLog with the event name.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class GameUnzipFailedDisplayLog extends BaseLog {

    public GameUnzipFailedDisplayLog(String gid, int gameVersionCode) {
        super("GAME_UNZIP_FAILED_DISPLAY", makeValue(gid, gameVersionCode));
    }

    private static JsonElement makeValue(String gid, int gameVersionCode) {
        JsonObject jo = Strings.jsonObjectOf("gid", gid);
        // The version code is added to the gid object to make one flat value.
        jo.addProperty("game_version_code", gameVersionCode);
        return jo;
    }
}
