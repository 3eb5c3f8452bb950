/*
 * Builds the "ACCELERATE_GAME_FROM_OUTER_APP" event. Its payload is the source and gid pairs
 * produced together by Strings.jsonTwo.
 */
package com.netease.uu.model.log.boost;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class AccFromOuterLog extends BaseLog {
    public AccFromOuterLog(String source, String gid) {
        super("ACCELERATE_GAME_FROM_OUTER_APP", makeValue(source, gid));
    }

    private static JsonElement makeValue(String source, String gid) {
        return Strings.jsonTwo("source", source, "gid", gid);
    }
}
