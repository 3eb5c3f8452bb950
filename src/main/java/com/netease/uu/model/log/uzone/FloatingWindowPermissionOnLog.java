/*
 * Logs that the floating-window permission is on, handing OthersLog a fixed event name and a
 * one-key JSON object with the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class FloatingWindowPermissionOnLog extends OthersLog {
    public FloatingWindowPermissionOnLog(String gid) {
        super("FLOATING_WINDOW_PERMISSION_ON", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
