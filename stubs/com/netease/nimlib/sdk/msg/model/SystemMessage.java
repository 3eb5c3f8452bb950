// Stand-in for the IM SDK's SystemMessage (friend and team requests).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private long messageId;
    private SystemMessageType type;
    private String fromAccount;
    private String targetId;
    private long time;
    private SystemMessageStatus status = SystemMessageStatus.init;
    private String content;
    private String attach;
    private Object attachObject;
    private boolean unread = true;
    /** The sender's custom text of the request (the SDK's custom info); none unless set. */
    private String customInfo;

    public long getMessageId() { return messageId; }

    public void setMessageId(long messageId) { this.messageId = messageId; }

    public SystemMessageType getType() { return type; }

    public void setType(SystemMessageType type) { this.type = type; }

    public String getFromAccount() { return fromAccount; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public String getTargetId() { return targetId; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public SystemMessageStatus getStatus() { return status; }

    public void setStatus(SystemMessageStatus status) { this.status = status; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getAttach() { return attach; }

    public void setAttach(String attach) { this.attach = attach; }

    /** The parsed attachment, e.g. an AddFriendNotify for a friend message; null when there is none. */
    public Object getAttachObject() { return attachObject; }

    public void setAttachObject(Object attachObject) { this.attachObject = attachObject; }

    public String getCustomInfo() { return customInfo; }

    public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }

    public boolean isUnread() { return unread; }

    public void setUnread(boolean unread) { this.unread = unread; }
}
