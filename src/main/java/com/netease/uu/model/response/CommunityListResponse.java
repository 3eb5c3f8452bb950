package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.Post;
import com.netease.uu.model.PostListHeader;

import java.util.List;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class CommunityListResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("has_next")
    public boolean hasNext;

    @JsonField
    @JsonKey("list")
    public List<Post> postList;

    @JsonField
    @JsonKey("header")
    @Nullable
    public PostListHeader header;

    @Override
    public boolean isValid() {
        // Invalid posts are removed from postList before the final check.
        postList = DataChecks.filterValid(postList, "无效贴子: ");

        // A header is validated only when it has content.
        if (header != null && header.hasContent()) {
            header.isValid();
        }

        return DataChecks.allValid(postList);
    }
}
