/*
 * Logs a CLICK_COMMENT_SEND event for a top-level comment on a post. It records the post id, text
 * length, user level and a guide flag. gid and coid come from the optional Extra's posts object,
 * the same way as in the reply-send log.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.comment.Extra;

public class ClickCommentSendLog extends BaseCommentLog {
    private static JsonElement makeValue(@NonNull String postId, long length,
                               @Nullable Extra extra, long level, int isGuide) {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        value.addProperty("post_id", postId);
        // If extra or extra.posts is null, gid and coid are both missing from the payload, while
        // post_id is still written.
        if (extra != null) {
            if (extra.posts != null) {
                value.addProperty("gid", extra.posts.gid);
                value.addProperty("coid", extra.posts.getCommunityId());
            }
        }
        value.addProperty("length", length);
        value.addProperty("user_level", level);
        // isGuide is written as the raw int it is given. Unlike the like logs, no boolean-to-1/0
        // conversion happens here.
        value.addProperty("vote_guide_comment", isGuide);
        return value;
    }

    public ClickCommentSendLog(@NonNull String postId,
                               long length, @Nullable Extra extra, long level, int isGuide) {
        super("CLICK_COMMENT_SEND", makeValue(postId, length, extra, level, isGuide));
    }
}
