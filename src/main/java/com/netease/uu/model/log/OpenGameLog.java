/*
 * Records an OPEN_GAME event whose payload holds the given gid and package name under gid and
 * package_name.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class OpenGameLog extends BaseLog {
    public OpenGameLog(String gid, String packageName) {
        super("OPEN_GAME", makeValue(gid, packageName));
    }

    private static JsonObject makeValue(String gid, String packageName) {
        return Strings.jsonObjectOfPairs("gid", gid, "package_name", packageName);
    }
}
