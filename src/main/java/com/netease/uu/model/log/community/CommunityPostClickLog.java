/*
 * Logs COMMUNITY_POST_CLICK for a post in a community category. It starts with gid and category_id
 * from JsonParams.buildJson, then adds post_id, title and coid. When a ListServerParams is given,
 * it also appends the list page, page count, trace id, the primary algorithm and version, and an
 * array describing every algorithm.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.ListServerParams;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class CommunityPostClickLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String communityId, @NonNull String categoryId,
                               @NonNull String postId, @NonNull String title, @Nullable ListServerParams params) {
        JsonObject value = JsonParams.buildJson("gid", communityId, "category_id", categoryId);
        value.addProperty("post_id", postId);
        value.addProperty("title", title);
        value.addProperty("coid", communityId);
        // params is optional. When it is null, none of the list_page, list_page_count, trace_id,
        // list_algorithm, list_algorithm_version or list_algorithm_all keys appear.
        if (params != null) {
            value.addProperty("list_page", params.getPage());
            value.addProperty("list_page_count", params.getPageCount());
            value.addProperty("trace_id", params.getTraceId());
            value.addProperty("list_algorithm", params.getListAlgorithm());
            value.addProperty("list_algorithm_version", params.getListAlgorithmVersion());
            // Each Algorithm entry becomes its own object with list_algorithm and
            // list_algorithm_version. For example, two entries produce a two-element
            // list_algorithm_all array.
            JsonArray array = new JsonArray();
            for (ListServerParams.Algorithm algorithmInfo : params.getListAlgorithmAll()) {
                JsonObject algorithmJson = new JsonObject();
                algorithmJson.addProperty("list_algorithm", algorithmInfo.getListAlgorithm());
                algorithmJson.addProperty("list_algorithm_version", algorithmInfo.getListAlgorithmVersion());
                array.add(algorithmJson);
            }
            // The array is added even when the loop adds nothing, so an empty algorithm list still
            // gives list_algorithm_all as [].
            value.add("list_algorithm_all", array);
        }
        return value;
    }

    public CommunityPostClickLog(@NonNull String communityId, @NonNull String categoryId,
                                 @NonNull String postId, @NonNull String title,
                                 @Nullable ListServerParams params) {
        super("COMMUNITY_POST_CLICK",
            makeValue(communityId, categoryId, postId, title, params));
    }
}
