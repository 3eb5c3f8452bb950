/*
 * Logs COMMENT_DETAIL_OPEN from a Comment model. post_id comes from comment.pid, cid from
 * comment.cid, and coid from comment.getCommunityId().
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.comment.Comment;

public class CommentDetailOpenLog extends BaseCommentLog {
    /**
     * comment must not be null, because the first field read would throw a NullPointerException.
     */
    private static JsonElement makeValue(@NonNull Comment comment) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", comment.pid);
        value.addProperty("cid", comment.cid);
        value.addProperty("coid", comment.getCommunityId());
        return value;
    }

    public CommentDetailOpenLog(@NonNull Comment comment) {
        super("COMMENT_DETAIL_OPEN", makeValue(comment));
    }
}
