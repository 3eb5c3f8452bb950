/*
 * Wraps NotificationCountData; valid only when the base response checks pass and data is present
 * and valid.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class NotificationCountResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    public NotificationCountData data;

    @Override
    public boolean isValid() {
        return super.isValid() && ValidationHelper.isValidItem(data);
    }
}
