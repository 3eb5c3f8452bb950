/*
 * Unread-notification summary: whether to show the red dot, plus the total count; isValid accepts
 * any values, including zero.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class NotificationCountData implements Validatable {
    @Expose
    @SerializedName("new")
    public boolean showRedPoint;

    @Expose
    @SerializedName("total_num")
    public int totalCount;

    @Override
    public boolean isValid() {
        return true;
    }
}
