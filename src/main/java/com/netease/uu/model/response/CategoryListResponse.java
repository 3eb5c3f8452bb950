/*
 * Response with a category list, accepted only when ValidationHelper.isValidList passes for the
 * whole list; entries are not filtered one by one.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Category;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class CategoryListResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("categories")
    public List<Category> categories;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValidList(categories);
    }
}
