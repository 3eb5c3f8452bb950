/*
 * Logs COMMENT_DETAIL_STAY_TIME, combining the ids read from a Comment model with a
 * caller-measured duration. The Comment fields are read directly, so a null comment throws a
 * NullPointerException inside makeValue.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.comment.Comment;

public class CommentDetailStayTimeLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull Comment comment, long duration) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", comment.pid);
        value.addProperty("coid", comment.getCommunityId());
        value.addProperty("cid", comment.cid);
        // The duration is copied through unchanged, and its unit comes from the caller.
        value.addProperty("duration", duration);
        return value;
    }

    public CommentDetailStayTimeLog(@NonNull Comment comment, long duration) {
        super("COMMENT_DETAIL_STAY_TIME", makeValue(comment, duration));
    }
}
