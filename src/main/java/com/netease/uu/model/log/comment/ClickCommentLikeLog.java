/*
 * Records a like toggle on a comment as a CLICK_COMMENT_LIKE event. makeValue is static and is
 * called inside the super(...) argument, because a constructor can run no statements before super.
 * The payload is therefore built first and handed to BaseLog with the event type.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClickCommentLikeLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull String communityId, @NonNull String postId,
                               @NonNull String commentId, boolean like, long level) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", postId);
        value.addProperty("coid", communityId);
        value.addProperty("cid", commentId);
        // The boolean is stored as an integer, so true gives 1 and false gives 0, rather than a
        // JSON boolean.
        value.addProperty("like", like ? 1 : 0);
        value.addProperty("user_level", level);
        return value;
    }

    public ClickCommentLikeLog(@NonNull String communityId, @NonNull String postId,
                               @NonNull String commentId, boolean like, long level) {
        super("CLICK_COMMENT_LIKE", makeValue(communityId, postId, commentId, like, level));
    }
}
