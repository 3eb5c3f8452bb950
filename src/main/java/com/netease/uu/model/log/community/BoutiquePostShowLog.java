/*
 * Logs BOUTIQUE_POST_SHOW with the same three keys as the boutique click log: gid, post_id and
 * coid.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class BoutiquePostShowLog extends OthersLog {
    /**
     * makeValue takes postId first, the reverse of the constructor. The constructor swaps the
     * arguments so that gid still receives the community id.
     */
    private static JsonObject makeValue(@NonNull String postId, String communityId) {
        JsonObject value = JsonParams.buildJson("gid", communityId, "post_id", postId);
        value.addProperty("coid", communityId);
        return value;
    }

    public BoutiquePostShowLog(@NonNull String communityId, @NonNull String postId) {
        super("BOUTIQUE_POST_SHOW", makeValue(postId, communityId));
    }
}
