/*
 * Logs a click on a game's feature image, pairing the game id with the clicked image url in the
 * event payload.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickFeatureImageLog extends BaseLog {
    public ClickFeatureImageLog(String gid, String url) {
        super("CLICK_FEATURE_IMAGE", makeValue(gid, url));
    }
    /**
     * A null argument still keeps its key, holding JSON null.
     */
    private static JsonElement makeValue(String gid, String url) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("url", url);
        return object;
    }
}
