/*
 * Wraps an optional recommendation: a missing recommend passes, and a present one must satisfy
 * ValidationHelper.isValid.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Recommend;

import lib.core.base.common.util.ValidationHelper;

public class RecommendResponse extends UUNetworkResponse {
    @SerializedName("recommend")
    @Expose
    public Recommend recommend;

    @Override
    public boolean isValid() {
        if (recommend != null) {
            return ValidationHelper.isValid(recommend);
        }
        return true;
    }
}
