package com.netease.uu.model.comment;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

import r1.a_2;
import r1.c_2;

import util.DataChecks;

public class InteractionMsgResponse extends UUNetworkResponse {
    @a_2
    @c_2("unread_count")
    public int unreadCount;

    @a_2
    @c_2("list")
    public List<InteractionNotification> msgList;

    @Override
    public boolean isValid() {
        msgList = DataChecks.filterValid(msgList, "无效的互动消息: ");
        // Every surviving message gets messageType 0, whatever the server sent. The response is
        // always valid, even with an empty list.
        for (InteractionNotification it : msgList) {
            it.messageType = 0;
        }
        return true;
    }
}
