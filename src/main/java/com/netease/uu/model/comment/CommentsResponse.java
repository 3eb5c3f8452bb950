/*
 * Comment-list reply read by Gson from its "data" field; it is valid only when the base checks and
 * ValidationHelper both accept it.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class CommentsResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    public CommentData data;

    @Override
    public boolean isValid() {
        return super.isValid() && ValidationHelper.isValid(data);
    }
}
