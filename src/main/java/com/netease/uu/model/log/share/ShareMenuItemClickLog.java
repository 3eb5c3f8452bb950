/*
 * Builds the SHARE_MENU_ITEM_CLICK log, whose value always has id and platform. It gains source,
 * source_id and from only when each is non-null, and the constructor just forwards its arguments
 * to makeValue.
 */
package com.netease.uu.model.log.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class ShareMenuItemClickLog extends OthersLog {
    public static JsonObject makeValue(@NonNull String id, @NonNull String platform,
            @Nullable String source, @Nullable String sourceId, @Nullable String from) {
        // id and platform are required; the three later keys are appended after them in a fixed
        // order, and only when present.
        JsonObject json = JsonParams.buildJson("id", id, "platform", platform);
        if (source != null) {
            json.addProperty("source", source);
        }
        if (sourceId != null) {
            json.addProperty("source_id", sourceId);
        }
        if (from != null) {
            json.addProperty("from", from);
        }
        return json;
    }

    public ShareMenuItemClickLog(@NonNull String id, @NonNull String platform,
            @Nullable String source, @Nullable String sourceId, @Nullable String from) {
        super("SHARE_MENU_ITEM_CLICK", makeValue(id, platform, source, sourceId, from));
    }
}
