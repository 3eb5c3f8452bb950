package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class BoostHintBoostLog extends OthersLog {
    public BoostHintBoostLog(String gid) {
        super("BOOST_HINT_BOOST", makeValue(gid));
    }

    /**
     * Only the gid is sent, under the key "gid".
     */
    private static JsonObject makeValue(String gid) {
        return Strings.jsonOne("gid", gid);
    }
}
