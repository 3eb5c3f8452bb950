/*
 * Records a FOLLOW_GAME_SUCCESS event with the gid, the same event name that FollowGameSuccessLog
 * sends.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class FollowCommunitySuccessLog extends OthersLog {
    public FollowCommunitySuccessLog(String gid) {
        super("FOLLOW_GAME_SUCCESS", makeParam(gid));
    }

    private static JsonObject makeParam(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
