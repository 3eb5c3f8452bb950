/*
 * Records an UNFOLLOW_GAME event whose payload is a one-key JSON object carrying the gid.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class UnfollowGameLog extends BaseLog {
    public UnfollowGameLog(String gid) {
        super("UNFOLLOW_GAME", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
