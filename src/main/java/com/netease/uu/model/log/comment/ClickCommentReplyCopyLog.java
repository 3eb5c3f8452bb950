/*
 * Records a copy action on a reply under a comment as a CLICK_REPLY_COPY event. The payload
 * carries the post, community, comment and reply ids next to the fixed comment_type of 1.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClickCommentReplyCopyLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull String communityId, @NonNull String postId,
                               @NonNull String commentId, @NonNull String replyId) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", postId);
        // None of the ids are checked here. The @NonNull annotations are the only guard, and
        // Gson's addProperty would store a null String as JSON null.
        value.addProperty("coid", communityId);
        value.addProperty("cid", commentId);
        value.addProperty("rid", replyId);
        return value;
    }

    public ClickCommentReplyCopyLog(@NonNull String communityId, @NonNull String postId,
                                    @NonNull String commentId, @NonNull String replyId) {
        super("CLICK_REPLY_COPY", makeValue(communityId, postId, commentId, replyId));
    }
}
