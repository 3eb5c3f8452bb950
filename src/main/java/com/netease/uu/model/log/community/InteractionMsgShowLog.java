/*
 * Logs an INTERACTION_ITEM_SHOW event for an interaction message item. It starts from id and gid,
 * copies gid into coid, then adds the post id, category id and title only when they are given.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class InteractionMsgShowLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String itemId, @NonNull String gid, @Nullable String postId,
                               @Nullable String categoryId, @Nullable String title) {
        JsonObject value = JsonParams.buildJson("id", itemId, "gid", gid);
        value.addProperty("coid", gid);
        // Each optional field is skipped when null, so it appears as a missing key. The item click
        // and push logs instead send JSON null.
        if (postId != null)
            value.addProperty("post_id", postId);
        if (categoryId != null)
            value.addProperty("category_id", categoryId);
        if (title != null)
            value.addProperty("title", title);
        return value;
    }

    public InteractionMsgShowLog(@NonNull String itemId, @NonNull String gid, @Nullable String postId,
                                 @Nullable String categoryId, @Nullable String title) {
        super("INTERACTION_ITEM_SHOW", makeValue(itemId, gid, postId, categoryId, title));
    }
}
