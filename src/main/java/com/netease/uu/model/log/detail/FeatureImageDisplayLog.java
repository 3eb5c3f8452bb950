/*
 * Logs that a game's feature image was displayed, sending the game id alone under
 * FEATURE_IMAGE_DISPLAY.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class FeatureImageDisplayLog extends BaseLog {
    public FeatureImageDisplayLog(String gid) {
        super("FEATURE_IMAGE_DISPLAY", makeValue(gid));
    }
    /**
     * Returns a fresh object per call, so no payload is shared between events.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
