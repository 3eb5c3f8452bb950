/*
 * Response with a follow count, valid when followed_count is zero or more; a missing key leaves it
 * at 0, which passes.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowGameResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("followed_count")
    public long followedCount;

    @Override
    public boolean isValid() {
        return followedCount >= 0;
    }
}
