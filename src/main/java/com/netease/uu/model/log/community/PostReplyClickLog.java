/*
 * Builds a "POST_REPLY_CLICK" event for OthersLog with a JsonObject payload of post id, community
 * id, location and an optional post tag. The Post constructor takes the id, community and tag from
 * the post, and the string constructor passes no tag. Unlike the like log, no like state or user
 * level is sent.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.params.JsonParams;
import lib.core.base.common.util.ValidationHelper;

public class PostReplyClickLog extends OthersLog {

    /**
     * As in the like log, communityId goes out under both "gid" and "coid", and post_tag is added
     * only when ValidationHelper.isNotEmpty accepts the tag.
     */
    private static JsonObject makeValue(@NonNull String postId, @NonNull String communityId,
                                           int location, @Nullable String postTag) {
        JsonObject value = JsonParams.buildJson("post_id", postId, "gid", communityId);
        value.addProperty("location", location);
        value.addProperty("coid", communityId);
        if (ValidationHelper.isNotEmpty(postTag)) {
            value.addProperty("post_tag", postTag);
        }
        return value;
    }

    public PostReplyClickLog(@NonNull String postId, @NonNull String communityId, int location) {
        super("POST_REPLY_CLICK", makeValue(postId, communityId, location, null));
    }

    public PostReplyClickLog(@NonNull Post post, int location) {
        super("POST_REPLY_CLICK", makeValue(post.postId, post.communityId,
                location, post.content.postTag));
    }

    /**
     * Values are 0 and 2 to 12 with 1 unused, and the same names map to other numbers than in
     * PostLikeClickLog.Location, e.g. SEARCH is 12 here but 11 there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Location {
        int COMMUNITY = 0;
        int BOUTIQUE = 2;
        int MEDIA_VIEWER = 3;
        int INTERACTION = 4;
        int REPLY_DETAIL = 5;
        int POST_DETAIL_BOTTOM = 6;
        int COMMUNITY_RECOMMEND_TAB = 7;
        int COMMUNITY_FOLLOWED_TAB = 8;
        int COMMUNITY_ZONE_TAB = 9;
        int MOMENT = 10;
        int FAVORITE = 11;
        int SEARCH = 12;
    }
}
