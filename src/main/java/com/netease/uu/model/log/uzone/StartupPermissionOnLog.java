/*
 * Logs that the startup permission is on, passing a fixed event name and a one-key JSON object
 * carrying the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class StartupPermissionOnLog extends OthersLog {
    public StartupPermissionOnLog(String gid) {
        super("STARTUP_PERMISSION_ON", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
