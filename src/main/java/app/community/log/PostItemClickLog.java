/*
 * Builds the post item click event as a Gson object: buildParams gathers fields from the post and
 * its list paging data, and the constructor hands that object with the event name to OthersLog.
 */
package app.community.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.ListServerParams;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.OthersLog;

public final class PostItemClickLog extends OthersLog {
    /**
     * Starts from an object holding from, then adds post_id and coid; post.content must be
     * non-null because its postTag is read directly.
     */
    private static JsonObject buildParams(String from, Post post) {
        JsonObject params = app.common.base.json.Strings.jsonObjectOf("from", from);
        params.addProperty("post_id", post.postId);
        params.addProperty("coid", post.communityId);
        params.addProperty("coid", post.communityId);
        String postTag = post.content.postTag;
        // A null tag is left out of the object rather than written as a null value.
        if (postTag != null) {
            params.addProperty("post_tag", postTag);
        }
        ListServerParams listServerParams = post.listServerParams;
        // Without list paging data, the page, trace and algorithm fields are all omitted; with it,
        // list_algorithm_all holds one object per algorithm, or is an empty array when there are
        // none.
        if (listServerParams != null) {
            params.addProperty("list_page", listServerParams.getPage());
            params.addProperty("list_page_count", listServerParams.getPageCount());
            params.addProperty("trace_id", listServerParams.getTraceId());
            params.addProperty("list_algorithm", listServerParams.getListAlgorithm());
            params.addProperty("list_algorithm_version", listServerParams.getListAlgorithmVersion());
            JsonArray algorithmArray = new JsonArray();
            for (ListServerParams.Algorithm algorithm : listServerParams.getListAlgorithmAll()) {
                JsonObject algorithmObject = new JsonObject();
                algorithmObject.addProperty("list_algorithm", algorithm.getListAlgorithm());
                algorithmObject.addProperty("list_algorithm_version", algorithm.getListAlgorithmVersion());
                algorithmArray.add(algorithmObject);
            }
            params.add("list_algorithm_all", algorithmArray);
        }
        return params;
    }

    public PostItemClickLog(String from, Post post) {
        super("CTAB_POST_ITEM_CLICK", buildParams(from, post));
    }
}
