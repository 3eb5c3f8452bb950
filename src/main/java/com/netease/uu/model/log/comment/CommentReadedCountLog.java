/*
 * Builds a COMMENT_LIST_READED_COUNT log event. makeValue writes comment_type from getType, then
 * the id under post_id or gid, then the count.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CommentReadedCountLog extends BaseCommentLog {
    private static JsonElement makeValue(boolean isPostType, String id, int count) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_type", getType(isPostType));
        if (isPostType) {
            jsonObject.addProperty("post_id", id);
        } else {
            jsonObject.addProperty("gid", id);
        }
        // The count is written as given, so zero or negative values pass through unchanged.
        jsonObject.addProperty("count", count);
        return jsonObject;
    }

    public CommentReadedCountLog(boolean isPostType, String id, int count) {
        super("COMMENT_LIST_READED_COUNT", makeValue(isPostType, id, count));
    }
}
