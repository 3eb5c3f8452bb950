package com.netease.nim.mixpush;

import com.netease.nim.uikit.api.model.session.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The payload a sent message's push carries, so that a click on the push opens its chat: the
 * session type, and the session as the receiver sees it (the team, or the sender in a one-to-one
 * chat). The push text stays the SDK's own.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        if (message == null) {
            return null;
        }
        Map<String, Object> payload = new HashMap<>();
        SessionTypeEnum type = message.getSessionType();
        payload.put("sessionType", type.getValue());
        if (type == SessionTypeEnum.Team) {
            payload.put("sessionID", message.getSessionId());
        } else if (type == SessionTypeEnum.P2P) {
            payload.put("sessionID", message.getFromAccount());
        }
        return payload;
    }
}
