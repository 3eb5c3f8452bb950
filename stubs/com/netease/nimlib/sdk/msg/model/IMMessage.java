// Stand-in for the IM SDK's IMMessage (a chat message).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage message);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    void setDirect(MsgDirectionEnum direct);

    MsgDirectionEnum getDirect();

    void setContent(String content);

    String getContent();

    long getTime();

    void setFromAccount(String account);

    String getFromAccount();

    void setAttachment(MsgAttachment attachment);

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    String getPushContent();

    void setPushContent(String pushContent);

    long getServerId();
}
