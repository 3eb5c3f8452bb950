/*
 * Logs POST_DETAIL_VISIT_DURATION for time spent on a post detail page. It starts from gid and
 * adds the optional category_id and title, then post_id, duration and coid. When a
 * ListServerParams is present, it appends the same list and algorithm fields as the post click
 * log, so list context can travel with the visit.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.ListServerParams;
import com.netease.uu.model.log.OthersLog;

public class PostDetailVisitDurationLog extends OthersLog {
    private static JsonObject makeValue(@NonNull String communityId, @Nullable String categoryId,
                               @Nullable String title, @NonNull String postId, long duration,
                               @Nullable ListServerParams params) {
        // The object starts from Strings.jsonObjectOf rather than JsonParams.buildJson, because
        // only gid is fixed here. category_id and title are omitted, not nulled, when they are
        // absent.
        JsonObject value = Strings.jsonObjectOf("gid", communityId);
        if (categoryId != null)
            value.addProperty("category_id", categoryId);
        if (title != null)
            value.addProperty("title", title);
        value.addProperty("post_id", postId);
        // The duration is written unchanged, and its unit is decided by the caller.
        value.addProperty("duration", duration);
        value.addProperty("coid", communityId);
        // Without params, no list_* or trace_id keys appear at all.
        if (params != null) {
            value.addProperty("list_page", params.getPage());
            value.addProperty("list_page_count", params.getPageCount());
            value.addProperty("trace_id", params.getTraceId());
            value.addProperty("list_algorithm", params.getListAlgorithm());
            value.addProperty("list_algorithm_version", params.getListAlgorithmVersion());
            // Each Algorithm becomes one object in list_algorithm_all. For example, three entries
            // give a three-element array, and an empty list still yields [].
            JsonArray array = new JsonArray();
            for (ListServerParams.Algorithm algorithmInfo : params.getListAlgorithmAll()) {
                JsonObject algorithmJson = new JsonObject();
                algorithmJson.addProperty("list_algorithm", algorithmInfo.getListAlgorithm());
                algorithmJson.addProperty("list_algorithm_version", algorithmInfo.getListAlgorithmVersion());
                array.add(algorithmJson);
            }
            value.add("list_algorithm_all", array);
        }
        return value;
    }

    public PostDetailVisitDurationLog(@NonNull String communityId, @Nullable String categoryId,
                                      @Nullable String title, @NonNull String postId,
                                      long duration, @Nullable ListServerParams params) {
        super("POST_DETAIL_VISIT_DURATION",
            makeValue(communityId, categoryId, title, postId, duration, params));
    }
}
