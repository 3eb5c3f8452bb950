/*
 * Paged post list response. isValid drops invalid posts, then judges the response by the remaining
 * posts alone.
 */
package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.Post;
import com.netease.uu.model.PostListHeader;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class CommunityListResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("has_next")
    public boolean hasNext;

    @Expose
    @SerializedName("list")
    public List<Post> postList;

    @Expose
    @SerializedName("header")
    @Nullable
    public PostListHeader header;

    @Override
    public boolean isValid() {
        // Reassigning postList leaves callers with only the posts that passed validation.
        postList = ValidationHelper.filterValid(postList, "无效贴子: ");

        // The header is checked only when it has content, and its isValid result does not feed the
        // return value.
        if (header != null && header.hasContent()) {
            header.isValid();
        }

        return ValidationHelper.allValid(postList);
    }
}
