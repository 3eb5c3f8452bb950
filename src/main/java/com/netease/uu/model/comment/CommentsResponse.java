package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.common.data.check.CommonUtils;

public class CommentsResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    public CommentData data;

    /**
     * Valid only when the base checks pass and data itself is valid.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && CommonUtils.isValid(data);
    }
}
