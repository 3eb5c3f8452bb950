/*
 * Dispatches recent-session protocol replies by packet class. A session list becomes a batch of
 * records plus a load-finished flag. An update becomes one record returned as the response, and a
 * revoke becomes one record posted as an event. Both ack kinds forward their ack info through the
 * session's packet builder. Each record of type 0 carries the raw content, type 1 carries a revoke
 * notification parsed from JSON, and any other type carries neither.
 */
package com.netease.nimlib.handler.notify;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.nimlib.biz.handler.BaseHandler;
import com.netease.nimlib.biz.response.NimPacket;
import com.netease.nimlib.biz.response.msg.RevokePacket;
import com.netease.nimlib.biz.response.msg.SessionAckPacket;
import com.netease.nimlib.biz.response.msg.SessionListPacket;
import com.netease.nimlib.biz.response.msg.SessionUpdatePacket;
import com.netease.nimlib.biz.response.msg.TeamSessionAckPacket;
import com.netease.nimlib.dispatch.EventCenter;
import com.netease.nimlib.dispatch.PacketBuilder;
import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentSession;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.ImageUrls;
import com.netease.nimlib.session.RecentSessionData;
import com.netease.nimlib.session.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责处理最近会话相关协议
 */
public class RecentSessionHandler extends BaseHandler {

    @Override
    public void handle(NimPacket packet) {
        // Failure is checked before any class test, so every failed packet gets a null response
        // whatever its class.
        if (!packet.isSuccess()) {
            respond(packet, null);
            return;
        }
        
        // A successful packet of any other class is ignored and gets no response.
        if (packet instanceof SessionListPacket) {
            handleSessionList((SessionListPacket) packet);
        } else if (packet instanceof SessionUpdatePacket) {
            handleSessionUpdate((SessionUpdatePacket) packet);
        } else if (packet instanceof TeamSessionAckPacket) {
            handleTeamSessionAck((TeamSessionAckPacket) packet);
        } else if (packet instanceof SessionAckPacket) {
            handleSessionAck((SessionAckPacket) packet);
        } else if (packet instanceof RevokePacket) {
            handleRevokeMessage((RevokePacket) packet);
        }
    }

    /**
     * Builds the same record as handleSessionUpdate, but posts it to the event center instead of
     * returning it as the response.
     */
    private void handleRevokeMessage(RevokePacket packet) {
        String sessionId = packet.getSessionId();
        long timestamp = packet.getTimestamp();
        String account = packet.getFromAccount();
        String content = packet.getContent();
        int type = packet.getType();
        String jsonContent = "";
        RevokeMsgNotification revokeMsg = null;
        // Type 0 keeps the content as-is and type 1 parses it as revoke JSON. Any other type
        // leaves the content empty and the notification null.
        if (type == 0) {
            jsonContent = content;
        } else if (type == 1) {
            revokeMsg = buildRevokeNotification(parseSessionKey(sessionId), content);
        }
        final RecentSessionData session = new RecentSessionData(sessionId, timestamp, account, jsonContent, type, revokeMsg);
        EventCenter.post(session);
    }

    /**
     * Returns null when the JSON does not parse. The revoked message is looked up in the session
     * store by uuid when possible; otherwise an empty message is rebuilt in the session given by
     * sessionInfo and filled from the JSON fields.
     */
    private RevokeMsgNotification buildRevokeNotification(Pair<SessionTypeEnum, String> sessionInfo, String revokeJsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(revokeJsonStr);
        } catch (JSONException e) {
            return null;
        }
        // optString returns an empty string for a missing key, which leads straight to the rebuild
        // branch.
        String messageUuid = jsonObject.optString(String.valueOf(10));
        IMMessageImpl revokedMessage;
        // The lookup inside the condition runs only for a non-empty uuid. A store miss also falls
        // into the rebuild branch.
        if (TextUtils.isEmpty(messageUuid) || (revokedMessage = (IMMessageImpl) SessionStore.getMessage(messageUuid)) == null) {
            long time = jsonObject.optLong(String.valueOf(14));
            // The session type may be null here when the session key could not be parsed or had an
            // unknown prefix.
            revokedMessage = (IMMessageImpl) MessageBuilder.createEmptyMessage(sessionInfo.second, sessionInfo.first, time);
            revokedMessage.setFromAccount(jsonObject.optString(String.valueOf(3)));
            revokedMessage.setContent(jsonObject.optString(String.valueOf(4)));
            revokedMessage.setPushPayloadStr(jsonObject.optString(String.valueOf(9)));
            revokedMessage.setUuid(messageUuid);
            revokedMessage.setServerId(jsonObject.optLong(String.valueOf(11)));
        }
        String operatorAccount = jsonObject.optString(String.valueOf(16));
        String toastTips = jsonObject.optString(String.valueOf(8));
        // optInt yields 0 when the key is missing.
        int type = jsonObject.optInt(String.valueOf(1));
        RevokeType revokeType = RevokeType.typeOfValue(type);
        // Only the message, operator, tips and revoke type come from the JSON; the remaining
        // arguments are fixed empty strings and zero.
        return new RevokeMsgNotification(revokedMessage, "", operatorAccount, toastTips, 0, revokeType, "");
    }

    private void handleTeamSessionAck(TeamSessionAckPacket packet) {
        // Both ack handlers send the ack info unchanged and differ only in the packet class they
        // accept.
        PacketBuilder builder = (PacketBuilder) getSession(packet).getBuilder();
        builder.setPayload(packet.getAckInfo()).send();
    }

    private void handleSessionAck(SessionAckPacket packet) {
        PacketBuilder builder = (PacketBuilder) getSession(packet).getBuilder();
        builder.setPayload(packet.getAckInfo()).send();
    }

    private void handleSessionUpdate(SessionUpdatePacket packet) {
        String sessionId = packet.getSessionId();
        long timestamp = packet.getTimestamp();
        String account = packet.getFromAccount();
        String content = packet.getContent();
        int type = packet.getType();
        String jsonContent = "";
        RevokeMsgNotification revokeMsg = null;
        if (type == 0) {
            jsonContent = content;
        } else if (type == 1) {
            revokeMsg = buildRevokeNotification(parseSessionKey(sessionId), content);
        }
        final RecentSession session = new RecentSessionData(sessionId, timestamp, account, jsonContent, type, revokeMsg);
        respond(packet, session);
    }

    /**
     * Splits on a literal pipe. "team|123" gives (Team, "123"), and an unknown prefix such as
     * "x|5" gives (null, "5"). An empty key, or "p2p|" (whose trailing empty part split drops),
     * gives (null, "").
     */
    public Pair<SessionTypeEnum, String> parseSessionKey(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {
            return new Pair<>(null, "");
        }
        String[] params = sessionKey.split("\\|");
        if (params.length < 2) {
            return new Pair<>(null, "");
        }
        SessionTypeEnum type = null;
        switch (params[0]) {
            case "p2p":
                type = SessionTypeEnum.P2P;
                break;
            case "team":
                type = SessionTypeEnum.Team;
                break;
            case "superTeam":
                type = SessionTypeEnum.SUPER_TEAM;
                break;
        }
        return new Pair<>(type, params[1]);
    }

    private void handleSessionList(SessionListPacket packet) {
        // Only the exact string "1" counts as finished; any other value, null included, means not
        // finished.
        String needLoad = packet.getExtra().getString(5);
        boolean hasLoadedFinish = "1".equals(needLoad);

        List<PacketData> list = packet.getItems();
        List<RecentSession> sessions = new ArrayList<>(list.size());
        for (PacketData data : list) {
            String content = "";
            RevokeMsgNotification nofity = null;
            String sessionKey = data.getString(1);
            // A missing or non-numeric timestamp makes Long.parseLong throw NumberFormatException,
            // which stops the whole list.
            long timestamp = Long.parseLong(data.getString(2));
            String account = data.getString(3);
            int type = data.getInt(5);

            if (type == 0) {
                content = data.getString(4);
            } else if (type == 1) {
                Pair<SessionTypeEnum, String> pair = parseSessionKey(sessionKey);
                nofity = buildRevokeNotification(pair, data.getString(4));
            }
            sessions.add(new RecentSessionData(sessionKey, timestamp, account, content, type, nofity));
        }

        // The records keep the order the server sent them in and are returned together with the
        // flag as one response.
        final ImageUrls data = new ImageUrls(hasLoadedFinish, sessions);
        respond(packet, data);
    }
}
