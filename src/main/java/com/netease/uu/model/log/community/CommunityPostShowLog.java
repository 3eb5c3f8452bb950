/*
 * Logs COMMUNITY_POST_SHOW with gid, category_id, post_id, title and coid. It has the same fields
 * as the post click log but no list parameters.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class CommunityPostShowLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String communityId, @NonNull String categoryId,
                               @NonNull String postId, @NonNull String title) {
        JsonObject value = JsonParams.buildJson("gid", communityId, "category_id", categoryId);
        value.addProperty("post_id", postId);
        value.addProperty("title", title);
        // coid repeats communityId, so the payload carries the same id under gid and coid.
        value.addProperty("coid", communityId);
        return value;
    }

    public CommunityPostShowLog(@NonNull String communityId, @NonNull String categoryId,
                                @NonNull String postId, @NonNull String title) {
        super("COMMUNITY_POST_SHOW", makeValue(communityId, categoryId, postId, title));
    }
}
