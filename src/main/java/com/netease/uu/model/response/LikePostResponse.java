package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

public class LikePostResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("liked_count")
    public long likeCount;

    @Override
    public boolean isValid() {
        // A negative count is clamped to zero instead of failing the response.
        if (likeCount < 0) {
            likeCount = 0;
        }
        return true;
    }
}
