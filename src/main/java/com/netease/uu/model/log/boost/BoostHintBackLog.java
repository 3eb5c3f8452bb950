package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class BoostHintBackLog extends OthersLog {
    public BoostHintBackLog(String gid) {
        super("BOOST_HINT_BACK", makeValue(gid));
    }

    /**
     * Only the gid is sent; the event name tells this action apart from the other hint events.
     */
    private static JsonObject makeValue(String gid) {
        return Strings.jsonOne("gid", gid);
    }
}
