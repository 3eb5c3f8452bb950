/*
 * Records an event named UNFOLLOW_GAME with the gid, the same name UnfollowGameLog uses.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class UnfollowCommunityLog extends BaseLog {
    public UnfollowCommunityLog(String gid) {
        super("UNFOLLOW_GAME", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
