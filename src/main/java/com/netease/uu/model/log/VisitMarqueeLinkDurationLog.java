/*
 * Records a VISIT_MARQUEE_LINK_DURATION event via OthersLog pairing a marquee id with a duration
 * number, both passed through unchanged.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class VisitMarqueeLinkDurationLog extends OthersLog {
    public VisitMarqueeLinkDurationLog(String id, long duration) {
        super("VISIT_MARQUEE_LINK_DURATION", makeValue(id, duration));
    }

    private static JsonObject makeValue(String id, long duration) {
        JsonObject jsonObject = Strings.jsonObjectOf("id", id);
        jsonObject.addProperty("duration", duration);
        return jsonObject;
    }
}
