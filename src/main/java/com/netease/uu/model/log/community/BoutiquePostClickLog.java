/*
 * Logs BOUTIQUE_POST_CLICK with the community and post ids. The object starts from
 * JsonParams.buildJson with gid and post_id, and coid is added afterwards.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class BoutiquePostClickLog extends OthersLog {
    private static JsonObject makeValue(String communityId, String postId) {
        JsonObject value = JsonParams.buildJson("gid", communityId, "post_id", postId);
        // coid repeats communityId, so the same value appears under both gid and coid.
        value.addProperty("coid", communityId);
        return value;
    }

    public BoutiquePostClickLog(@NonNull String communityId, @NonNull String postId) {
        super("BOUTIQUE_POST_CLICK", makeValue(communityId, postId));
    }
}
