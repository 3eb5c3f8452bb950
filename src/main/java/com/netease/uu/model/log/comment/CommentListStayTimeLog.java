/*
 * Builds a COMMENT_LIST_STAY_TIME log event. makeValue writes comment_type from getType, then the
 * id under post_id or gid, then the stay duration.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CommentListStayTimeLog extends BaseCommentLog {
    private static JsonElement makeValue(boolean isPostType, String id, long duration) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_type", getType(isPostType));
        if (isPostType) {
            jsonObject.addProperty("post_id", id);
        } else {
            jsonObject.addProperty("gid", id);
        }
        // Stored exactly as passed; no unit conversion or range check happens here.
        jsonObject.addProperty("duration", duration);
        return jsonObject;
    }

    public CommentListStayTimeLog(boolean isPostType, String id, long duration) {
        super("COMMENT_LIST_STAY_TIME", makeValue(isPostType, id, duration));
    }
}
