/*
 * Response holding a post's updated like count.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikePostResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("liked_count")
    public long likeCount;

    @Override
    public boolean isValid() {
        // A negative count is clamped rather than rejected: -3 becomes 0 and the response still
        // counts as valid.
        if (likeCount < 0) {
            likeCount = 0;
        }
        return true;
    }
}
