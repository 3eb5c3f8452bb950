/*
 * Builds the SHARE_CANCEL_CLICK log. makeValue starts from an object holding id and adds source,
 * source_id and from only for non-null arguments, and the single constructor passes the result to
 * OthersLog.
 */
package com.netease.uu.model.log.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class ShareCancelClickLog extends OthersLog {
    public static JsonObject makeValue(@NonNull String id, @Nullable String source,
            @Nullable String sourceId, @Nullable String from) {
        JsonObject value = Strings.jsonObjectOf("id", id);
        // For example, source "post" with a null sourceId and a null from yields an object with
        // only the keys id and source.
        if (source != null) {
            value.addProperty("source", source);
        }
        if (sourceId != null) {
            value.addProperty("source_id", sourceId);
        }
        if (from != null) {
            value.addProperty("from", from);
        }
        return value;
    }

    public ShareCancelClickLog(@NonNull String id, @Nullable String source,
            @Nullable String sourceId, @Nullable String from) {
        super("SHARE_CANCEL_CLICK", makeValue(id, source, sourceId, from));
    }
}
