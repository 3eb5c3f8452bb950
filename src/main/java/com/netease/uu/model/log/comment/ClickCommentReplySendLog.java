/*
 * Logs a CLICK_REPLY_SEND event when a reply is sent under a comment. The post and comment ids
 * come from explicit arguments. gid and coid are read from the optional Extra's posts object, and
 * the reply length and user level are recorded unchanged.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.comment.Extra;

public class ClickCommentReplySendLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull String postId, @NonNull String commentId,
                               long length, @Nullable Extra extra, long level) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", postId);
        // Both null checks must pass before gid and coid are written. If extra or extra.posts is
        // null, both keys are left out entirely rather than set to null.
        if (extra != null) {
            if (extra.posts != null) {
                value.addProperty("gid", extra.posts.gid);
                value.addProperty("coid", extra.posts.getCommunityId());
            }
        }
        value.addProperty("cid", commentId);
        // length is stored as passed, and its unit is set by the caller.
        value.addProperty("length", length);
        value.addProperty("user_level", level);
        return value;
    }

    public ClickCommentReplySendLog(@NonNull String postId, @NonNull String commentId,
                                    long length, @Nullable Extra extra, long level) {
        super("CLICK_REPLY_SEND", makeValue(postId, commentId, length, extra, level));
    }
}
