/*
 * Builds the SHARE_BUTTON_CLICK log. makeValue always writes id and bubble_showed, and it adds
 * source, source_id and from only when they are non-null. Both constructors go through makeValue
 * and differ only in where bubble_showed comes from.
 */
package com.netease.uu.model.log.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class ShareButtonClickLog extends OthersLog {
    public static JsonObject makeValue(@NonNull String id, @Nullable String source,
            @Nullable String sourceId, boolean bubbleShowed, @Nullable String from) {
        JsonObject value = Strings.jsonObjectOf("id", id);
        // A null optional argument leaves its key out of the object entirely rather than writing
        // JSON null, so the payload's key set varies with the arguments.
        if (source != null) {
            value.addProperty("source", source);
        }
        if (sourceId != null) {
            value.addProperty("source_id", sourceId);
        }
        value.addProperty("bubble_showed", bubbleShowed);
        if (from != null) {
            value.addProperty("from", from);
        }
        return value;
    }

    public ShareButtonClickLog(@NonNull String id, @Nullable String source, @Nullable String sourceId,
            @Nullable String from) {
        // This form has no bubble argument and records bubble_showed as false, so the key is never
        // omitted.
        super("SHARE_BUTTON_CLICK", makeValue(id, source, sourceId, false, from));
    }

    public ShareButtonClickLog(@NonNull String id, @Nullable String source, @Nullable String sourceId,
            boolean bubbleShowed, @Nullable String from) {
        super("SHARE_BUTTON_CLICK", makeValue(id, source, sourceId, bubbleShowed, from));
    }
}
