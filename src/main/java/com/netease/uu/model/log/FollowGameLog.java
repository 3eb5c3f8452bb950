/*
 * Records a FOLLOW_GAME event whose payload is a one-key JSON object carrying the given gid.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class FollowGameLog extends BaseLog {
    public FollowGameLog(String gid) {
        super("FOLLOW_GAME", makeValue(gid));
    }

    private static JsonElement makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
