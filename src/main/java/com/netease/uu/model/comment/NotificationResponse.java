/*
 * Wraps the interaction notification payload; validity depends only on ValidateUtils applied to
 * the data field.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.utils.ValidateUtils;

public class NotificationResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    public NotificationData data;

    @Override
    public boolean isValid() {
        return ValidateUtils.isValid(data);
    }
}
