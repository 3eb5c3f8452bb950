/*
 * Reply envelope that is valid only when the wrapped comment passes ValidationHelper.isValidItem;
 * the inherited status check is not applied.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class CommentResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    public Comment comment;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValidItem(comment);
    }
}
