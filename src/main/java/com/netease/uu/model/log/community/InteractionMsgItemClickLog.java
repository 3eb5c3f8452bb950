/*
 * Logs INTERACTION_MSG_ITEM_CLICK with the item id, community id and optional post id. The
 * community id is stored under both gid and coid.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class InteractionMsgItemClickLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String itemId, @NonNull String gid, @Nullable String postId) {
        JsonObject value = JsonParams.buildJson("id", itemId, "gid", gid);
        // postId is added unconditionally. Gson's addProperty turns a null String into JSON null,
        // so the key is still present.
        value.addProperty("post_id", postId);
        value.addProperty("coid", gid);
        return value;
    }

    public InteractionMsgItemClickLog(@NonNull String itemId, @NonNull String gid, @Nullable String postId) {
        super("INTERACTION_MSG_ITEM_CLICK", makeValue(itemId, gid, postId));
    }
}
