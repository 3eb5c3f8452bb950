package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.CommunityHeader;
import com.netease.uu.model.PublishEntry;

import java.util.List;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class CommunityCategoriesResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("categories")
    public List<CommunityCategory> categories;

    @JsonField
    @JsonKey("community_info")
    @Nullable
    public CommunityHeader communityInfo;

    @JsonField
    @JsonKey("enable_user_post")
    public boolean enableUserPost;

    @JsonField
    @JsonKey("enable_user_comment")
    public boolean enableUserComment;

    @JsonField
    @JsonKey("publish_entry")
    public List<PublishEntry> publishEntry;

    /**
     * Invalid categories and publish entries are removed in place, so this call changes the fields
     * and must run before they are read.
     */
    @Override
    public boolean isValid() {
        categories = DataChecks.filterValid(categories, "社区分类数据无效: ");
        // A present but invalid community header fails the whole response. A missing header is
        // fine.
        if (communityInfo != null && !DataChecks.isValidItem(communityInfo)) {
            return false;
        }

        // Invalid publish entries are dropped without affecting the result.
        publishEntry = DataChecks.filterValid(publishEntry, "无效的发帖入口");

        return DataChecks.allValid(categories);
    }
}
