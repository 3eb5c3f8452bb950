/*
 * Response naming an album category; isValid accepts only 0, 1, 2, 4 and 6, so 3, 5 and any other
 * value are rejected.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlbumCategoryResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("category")
    public int category;

    @Override
    public boolean isValid() {
        return category == 0 || category == 1 || category == 2 || category == 4 || category == 6;
    }
}
