/*
 * Logs COMMUNITY_TAB_POST_CLICK with gid, category_id, post_id, title and coid. It has the same
 * fields as COMMUNITY_POST_CLICK but no list parameters.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class CommunityTabPostClickLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String communityId, @NonNull String categoryId,
                               @NonNull String postId, @NonNull String title) {
        JsonObject value = JsonParams.buildJson("gid", communityId, "category_id", categoryId);
        value.addProperty("post_id", postId);
        value.addProperty("title", title);
        // coid repeats communityId, so the same value is stored under both gid and coid.
        value.addProperty("coid", communityId);
        return value;
    }

    public CommunityTabPostClickLog(@NonNull String communityId, @NonNull String categoryId,
                                    @NonNull String postId, @NonNull String title) {
        super("COMMUNITY_TAB_POST_CLICK", makeValue(communityId, categoryId, postId, title));
    }
}
