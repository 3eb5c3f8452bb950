/*
 * Response carrying an unread count and a list of interaction notifications. isValid drops invalid
 * notifications, sets messageType to 0 on each one left and always returns true.
 */
package com.netease.uu.model.comment;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class InteractionMsgResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("unread_count")
    public int unreadCount;

    @Expose
    @SerializedName("list")
    public List<InteractionNotification> msgList;

    @Override
    public boolean isValid() {
        msgList = ValidationHelper.filterValid(msgList, "无效的互动消息: ");
        // Runs after filtering, so only the kept notifications are changed.
        for (InteractionNotification it : msgList) {
            it.messageType = 0;
        }
        return true;
    }
}
