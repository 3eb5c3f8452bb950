/*
 * Records a SHORTCUT_LAUNCH event with the gid and the launch outcome.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class ShortcutLaunchLog extends BaseLog {
    public ShortcutLaunchLog(String gid, boolean result) {
        super("SHORTCUT_LAUNCH", makeValue(gid, result));
    }

    private static JsonElement makeValue(String gid, boolean result) {
        JsonObject jsonObject = Strings.jsonObjectOf("gid", gid);
        // The boolean is sent as text: true becomes success and false becomes failed.
        jsonObject.addProperty("result", result ? "success" : "failed");
        return jsonObject;
    }
}
