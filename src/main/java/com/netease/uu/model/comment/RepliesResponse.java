/*
 * Response holding one page of replies; valid when the base checks pass and ReplyData validates,
 * which also filters its replies.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class RepliesResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    public ReplyData data;

    @Override
    public boolean isValid() {
        return super.isValid() && ValidationHelper.isValidItem(data);
    }
}
