/*
 * Community response with categories, an optional header, posting switches and publish entries.
 * isValid prunes invalid list items in place before it checks, so callers read the filtered lists
 * afterwards.
 */
package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.CommunityHeader;
import com.netease.uu.model.PublishEntry;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class CommunityCategoriesResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("categories")
    public List<CommunityCategory> categories;

    @Expose
    @SerializedName("community_info")
    @Nullable
    public CommunityHeader communityInfo;

    @Expose
    @SerializedName("enable_user_post")
    public boolean enableUserPost;

    @Expose
    @SerializedName("enable_user_comment")
    public boolean enableUserComment;

    @Expose
    @SerializedName("publish_entry")
    public List<PublishEntry> publishEntry;

    @Override
    public boolean isValid() {
        // The filtered list replaces the field, so invalid categories are gone before the final
        // allValid check.
        categories = ValidationHelper.filterValid(categories, "社区分类数据无效: ");
        // A header that is present but invalid fails the whole response, whereas invalid list
        // items are only dropped.
        if (communityInfo != null && !ValidationHelper.isValidItem(communityInfo)) {
            return false;
        }

        // Publish entries are filtered but never change the result.
        publishEntry = ValidationHelper.filterValid(publishEntry, "无效的发帖入口");

        return ValidationHelper.allValid(categories);
    }
}
