/*
 * Builds a community analytics log, tagged BOUTIQUE_POST_STAY_DURATION, that records how long a
 * user stayed on a post.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.log.OthersLog;

public class BoutiquePostStayDurationLog extends OthersLog {
    public BoutiquePostStayDurationLog( @NonNull String gid, @NonNull String postId, long duration,
                                       @Nullable String voteId) {
        super("BOUTIQUE_POST_STAY_DURATION", makeValue(gid, postId, duration, voteId));
    }

    private static JsonObject makeValue(@NonNull String gid, @NonNull String postId, long duration,
                                        @Nullable String voteId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("post_id", postId);
        // coid carries the same value as gid.
        jsonObject.addProperty("coid", gid);
        jsonObject.addProperty("duration", duration);
        // For gid g1, post p1 and duration 1500 the value is {gid:g1, post_id:p1, coid:g1,
        // duration:1500}, with vote_id added only when the vote id passes ValidateUtils.
        if (ValidateUtils.isValid(voteId)) {
            jsonObject.addProperty("vote_id", voteId);
        }
        return jsonObject;
    }
}
