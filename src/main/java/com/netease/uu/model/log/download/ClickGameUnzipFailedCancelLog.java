/*
 * Builds the log event named CLICK_GAME_UNZIP_FAILED_I_SEE. Its JSON value holds the game id and
 * the game version code, and is handed to BaseLog with the event name.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickGameUnzipFailedCancelLog extends BaseLog {

    public ClickGameUnzipFailedCancelLog(String gid, int gameVersionCode) {
        super("CLICK_GAME_UNZIP_FAILED_I_SEE", makeValue(gid, gameVersionCode));
    }

    private static JsonElement makeValue(String gid, int gameVersionCode) {
        JsonObject jo = Strings.jsonObjectOf("gid", gid);
        // The version code is added to the object that already holds gid, so both fields end up in
        // one value.
        jo.addProperty("game_version_code", gameVersionCode);
        return jo;
    }
}
