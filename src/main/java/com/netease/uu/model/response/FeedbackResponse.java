/*
 * Feedback submission response accepted when it returns a non-empty fid or a status of exactly
 * "ok"; either one alone is enough.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class FeedbackResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("fid")
    public String fid;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(fid) || "ok".equals(status);
    }
}
