/*
 * Builds the "BOOST_HINT_FINISH" event, whose entire payload is the single gid pair returned by
 * Strings.jsonOne.
 */
package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class BoostHintFinishLog extends OthersLog {
    public BoostHintFinishLog(String gid) {
        super("BOOST_HINT_FINISH", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonOne("gid", gid);
    }
}
