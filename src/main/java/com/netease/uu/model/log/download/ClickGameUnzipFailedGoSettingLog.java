/*
 * Builds the log event named CLICK_GAME_UNZIP_FAILED_GO_SETTING. Its JSON value carries the game
 * id and the game version code, passed to BaseLog together with the event name.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickGameUnzipFailedGoSettingLog extends BaseLog {

    public ClickGameUnzipFailedGoSettingLog(String gid, int gameVersionCode) {
        super("CLICK_GAME_UNZIP_FAILED_GO_SETTING", makeValue(gid, gameVersionCode));
    }

    private static JsonElement makeValue(String gid, int gameVersionCode) {
        JsonObject jo = Strings.jsonObjectOf("gid", gid);
        // The version code is added to the gid object, giving one flat object with both fields.
        jo.addProperty("game_version_code", gameVersionCode);
        return jo;
    }
}
