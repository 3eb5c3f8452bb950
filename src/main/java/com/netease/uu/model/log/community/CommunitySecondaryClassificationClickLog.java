/*
 * Logs COMMUNITY_SECONDARY_CLASSIFICATION_CLICK for a category selection. The payload holds gid
 * and category_id from JsonParams.buildJson, then title and coid.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class CommunitySecondaryClassificationClickLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String communityId, @NonNull String categoryId,
                               @NonNull String title) {
        JsonObject value = JsonParams.buildJson("gid", communityId, "category_id", categoryId);
        value.addProperty("title", title);
        // coid is the same communityId already stored under gid, so both keys always match.
        value.addProperty("coid", communityId);
        return value;
    }

    public CommunitySecondaryClassificationClickLog(@NonNull String communityId,
                                                    @NonNull String categoryId, @NonNull String title) {
        super("COMMUNITY_SECONDARY_CLASSIFICATION_CLICK",
            makeValue(communityId, categoryId, title));
    }
}
