/*
 * Logs INTERACTION_MSG_PUSH with the item id, community id and optional post id. The community id
 * is stored under both gid and coid.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class InteractionMsgPushLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String itemId, @NonNull String gid, @Nullable String postId) {
        JsonObject value = JsonParams.buildJson("id", itemId, "gid", gid);
        // postId is added unconditionally. A null value becomes JSON null through Gson's
        // addProperty, so the key is never missing.
        value.addProperty("post_id", postId);
        value.addProperty("coid", gid);
        return value;
    }

    public InteractionMsgPushLog(@NonNull String itemId, @NonNull String gid, @Nullable String postId) {
        super("INTERACTION_MSG_PUSH", makeValue(itemId, gid, postId));
    }
}
