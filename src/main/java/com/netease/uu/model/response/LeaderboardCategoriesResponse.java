/*
 * Holds leaderboard categories; isValid removes entries ValidationHelper rejects and always
 * returns true, so even an empty result is accepted.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.leaderboard.Category;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class LeaderboardCategoriesResponse extends UUNetworkResponse {
    @SerializedName("categories")
    @Expose
    public java.util.List<Category> categories;

    @Override
    public boolean isValid() {
        categories = ValidationHelper.removeInvalid(categories, "无效的排行榜标题信息：");
        return true;
    }
}
