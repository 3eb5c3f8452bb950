/*
 * Records a like toggle on a reply as a CLICK_REPLY_LIKE event. It has the same fields as the
 * comment-like log plus rid for the reply id, with the payload assembled in makeValue before the
 * super call.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClickCommentReplyLikeLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull String communityId, @NonNull String postId,
                               @NonNull String commentId, @NonNull String replyId,
                               boolean like, long level) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", postId);
        value.addProperty("coid", communityId);
        value.addProperty("cid", commentId);
        value.addProperty("rid", replyId);
        // Converts the like flag to 1 or 0, matching the encoding used by ClickCommentLikeLog.
        value.addProperty("like", like ? 1 : 0);
        // The user level is written exactly as the caller passes it, with no range check or
        // clamping.
        value.addProperty("user_level", level);
        return value;
    }

    public ClickCommentReplyLikeLog(@NonNull String communityId, @NonNull String postId,
                                    @NonNull String commentId, @NonNull String replyId,
                                    boolean like, long level) {
        super("CLICK_REPLY_LIKE", makeValue(communityId, postId, commentId, replyId, like, level));
    }
}
