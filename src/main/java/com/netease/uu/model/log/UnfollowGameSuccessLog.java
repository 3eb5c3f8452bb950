/*
 * Records an UNFOLLOW_GAME_SUCCESS event via OthersLog with a one-key payload carrying the gid.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class UnfollowGameSuccessLog extends OthersLog {
    public UnfollowGameSuccessLog(String gid) {
        super("UNFOLLOW_GAME_SUCCESS", makeParam(gid));
    }

    private static JsonObject makeParam(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
