/*
 * Adds the searched keyword to the top-search game list; super.isValid runs first and filters the
 * games, then a non-empty keyword decides the result.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class SearchResponse extends TopSearchResponse {
    @SerializedName("keyword")
    @Expose
    public String keyword;

    @Override
    public boolean isValid() {
        return super.isValid() && ValidationHelper.isNotEmpty(keyword);
    }
}
