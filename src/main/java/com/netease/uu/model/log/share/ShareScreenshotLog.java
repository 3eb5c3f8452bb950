/*
 * Builds the SHARE_SCREENSHOT log. id is always written and source and source_id are added only
 * when non-null, then the object goes to OthersLog with the event name.
 */
package com.netease.uu.model.log.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class ShareScreenshotLog extends OthersLog {
    public static JsonObject makeValue(@NonNull String id, @Nullable String source, @Nullable String sourceId) {
        // Unlike the other share logs, this payload has no from or platform key.
        JsonObject value = Strings.jsonObjectOf("id", id);
        if (source != null) {
            value.addProperty("source", source);
        }
        if (sourceId != null) {
            value.addProperty("source_id", sourceId);
        }
        return value;
    }

    public ShareScreenshotLog(@NonNull String id, @Nullable String source, @Nullable String sourceId) {
        super("SHARE_SCREENSHOT", makeValue(id, source, sourceId));
    }
}
