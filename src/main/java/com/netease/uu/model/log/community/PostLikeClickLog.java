/*
 * Builds a "POST_LIKE_CLICK" event for OthersLog. Its JsonObject payload holds the post id,
 * community id, like state, click location, user level and an optional post tag. Both constructors
 * funnel into makeValue. The Post-based one reads the id, community, like state and tag from the
 * post, while the string-based one supplies no tag.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.OthersLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.params.JsonParams;
import lib.core.base.common.util.ValidationHelper;

public class PostLikeClickLog extends OthersLog {

    /**
     * The community id is written twice with the same value, under "gid" through
     * JsonParams.buildJson and again under "coid".
     */
    private static JsonObject makeValue(@NonNull String postId, @NonNull String communityId,
                                           boolean liked, int location, long userLevel,
                                           String postTag) {
        JsonObject value = JsonParams.buildJson("post_id", postId, "gid", communityId);
        value.addProperty("liked", liked);
        value.addProperty("location", location);
        value.addProperty("coid", communityId);
        value.addProperty("user_level", userLevel);
        // post_tag is added only when ValidationHelper.isNotEmpty accepts the tag; the string
        // constructor always passes null here.
        if (ValidationHelper.isNotEmpty(postTag)) {
            value.addProperty("post_tag", postTag);
        }
        return value;
    }

    public PostLikeClickLog(@NonNull String postId, @NonNull String communityId,
                            boolean liked, int location, long userLevel) {
        super("POST_LIKE_CLICK", makeValue(postId, communityId, liked, location, userLevel, null));
    }

    public PostLikeClickLog(@NonNull Post post, int location, long userLevel) {
        super("POST_LIKE_CLICK", makeValue(post.postId, post.communityId, post.liked,
                location, userLevel, post.content.postTag));
    }

    /**
     * Numbers are not contiguous (1, 3 and 8 are unused) and differ from
     * PostReplyClickLog.Location for the same names, e.g. COMMUNITY_RECOMMEND_TAB is 5 here but 7
     * there, so use this class's constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Location {
        int COMMUNITY = 0;
        int BOUTIQUE = 2;
        int MEDIA_VIEWER = 4;
        int COMMUNITY_RECOMMEND_TAB = 5;
        int COMMUNITY_FOLLOWED_TAB = 6;
        int COMMUNITY_ZONE_TAB = 7;
        int MOMENT = 9;
        int FAVORITE = 10;
        int SEARCH = 11;
    }
}
