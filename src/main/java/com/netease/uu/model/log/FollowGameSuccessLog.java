/*
 * Records a FOLLOW_GAME_SUCCESS event through OthersLog with a one-key gid payload;
 * FollowCommunitySuccessLog sends the same name.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class FollowGameSuccessLog extends OthersLog {
    public FollowGameSuccessLog(String gid) {
        super("FOLLOW_GAME_SUCCESS", makeParam(gid));
    }

    private static JsonObject makeParam(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
