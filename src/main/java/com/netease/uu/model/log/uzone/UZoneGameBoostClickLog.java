/*
 * Records a click on game boost, giving OthersLog a fixed event name and a one-key JSON object
 * holding the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameBoostClickLog extends OthersLog {
    public UZoneGameBoostClickLog(String gid) {
        super("U_ZONE_GAME_BOOST_CLICK", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
