/*
 * Builds the IMAGE_VIEWER_SHARE_CLICK log: makeValue puts id, source, source_id and long_click
 * into one JSON object, and the constructor hands that object to OthersLog with the event name.
 */
package com.netease.uu.model.log.share;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class ImageViewerShareClickLog extends OthersLog {
    /**
     * Public and static, so the same payload can be built without creating a log; long_click is
     * stored as a JSON boolean, not a string.
     */
    public static JsonObject makeValue(@NonNull String id, @NonNull String source, @NonNull String sourceId,
            boolean longClick) {
        JsonObject json = JsonParams.buildJson("id", id, "source", source);
        json.addProperty("source_id", sourceId);
        json.addProperty("long_click", longClick);
        return json;
    }

    public ImageViewerShareClickLog(@NonNull String id, @NonNull String source, @NonNull String sourceId,
            boolean longClick) {
        super("IMAGE_VIEWER_SHARE_CLICK", makeValue(id, source, sourceId, longClick));
    }
}
