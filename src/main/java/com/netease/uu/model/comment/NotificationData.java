package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.List;

public class NotificationData implements Validatable {

    @Expose
    @SerializedName("total_num")
    public int totalCount;

    @Expose
    @SerializedName("data")
    public List<CommentNotification> notifications;

    /**
     * The list is replaced by what ValidateUtils.removeInvalid returns, and this always returns true, so entries never
     * make the whole data invalid.
     */
    @Override
    public boolean isValid() {
        notifications = ValidateUtils.removeInvalid(notifications, "无效的互动消息: ");
        return true;
    }
}
