/*
 * Logs a CLICK_COMMENT_REPLY_LANDLORD event for a reply written under a comment. The payload
 * always holds comment_type, post_id, coid and cid, filled from the non-null arguments. replyId is
 * the only nullable input, and the same event type is sent whether or not it is given.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import lib.core.base.common.util.ValidationHelper;

public class ClickCommentReplyLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull String communityId, @NonNull String postId,
                               @NonNull String commentId, @Nullable String replyId) {
        // Key order in the object follows insertion order: comment_type, post_id, coid, cid, then
        // rid when present.
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", postId);
        value.addProperty("coid", communityId);
        value.addProperty("cid", commentId);
        // rid is added only when ValidationHelper.isNotEmpty accepts replyId. Otherwise the key is
        // absent, not null.
        if (ValidationHelper.isNotEmpty(replyId)) {
            value.addProperty("rid", replyId);
        }
        return value;
    }

    public ClickCommentReplyLog(@NonNull String communityId, @NonNull String postId,
                                @NonNull String commentId, @Nullable String replyId) {
        // Consumers can tell the two cases apart only by whether the payload contains rid.
        super("CLICK_COMMENT_REPLY_LANDLORD", makeValue(communityId, postId, commentId, replyId));
    }
}
