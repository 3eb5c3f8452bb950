// Stand-in for the IM SDK's NotificationAttachment: the attachment of a team notification message.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONObject;

public class NotificationAttachment implements MsgAttachment {
    private NotificationType type = NotificationType.undefined;
    private String json;

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    /** Reads the notification's data; subclasses read their own fields after calling this. */
    public void parse(JSONObject data) {
        this.json = data == null ? null : data.toString();
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
