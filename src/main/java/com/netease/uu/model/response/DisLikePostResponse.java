/*
 * Carries the like count returned after a dislike; isValid never rejects the response, it only
 * raises a negative count to 0.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisLikePostResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("liked_count")
    public long likeCount;

    @Override
    public boolean isValid() {
        if (likeCount < 0) {
            likeCount = 0;
        }
        return true;
    }
}
