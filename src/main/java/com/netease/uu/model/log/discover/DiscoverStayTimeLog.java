/*
 * Reports DISCOVERY_STAY_TIME through OthersLog, with the caller's duration stored as a JSON
 * number under duration. No unit or range is enforced here.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class DiscoverStayTimeLog extends OthersLog {

    public DiscoverStayTimeLog(long duration) {
        super("DISCOVERY_STAY_TIME", makeParam(duration));
    }

    private static JsonObject makeParam(long duration) {
        JsonObject object = new JsonObject();
        object.addProperty("duration", duration);
        return object;
    }
}
