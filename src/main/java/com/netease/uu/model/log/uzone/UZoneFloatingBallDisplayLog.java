/*
 * Records that the floating ball was displayed, passing a fixed event name and a JSON object with
 * only the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneFloatingBallDisplayLog extends OthersLog {
    public UZoneFloatingBallDisplayLog(String gid) {
        super("U_ZONE_FLOATING_BALL_DISPLAY", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
