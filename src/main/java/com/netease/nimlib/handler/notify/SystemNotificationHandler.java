/*
 * Turns system notification packets into app events. A single notification is handled as online. A
 * list is sorted by time, handled as offline, and acknowledged with one receipt request. Types 100
 * to 103 become custom notifications. Every other type becomes a system message, with friend-cache
 * changes for types 5 and 6 and persistence for type 2. After any successful packet, the whole
 * session store is posted.
 */
package com.netease.nimlib.handler.notify;

import android.text.TextUtils;

import com.netease.nimlib.biz.PacketEngine;
import com.netease.nimlib.biz.handler.BaseHandler;
import com.netease.nimlib.biz.request.system.ReceiptRequest;
import com.netease.nimlib.biz.response.NimPacket;
import com.netease.nimlib.biz.response.msg.NotificationPacket;
import com.netease.nimlib.biz.response.system.NotificationListPacket;
import com.netease.nimlib.biz.send.SendPriority;
import com.netease.nimlib.dispatch.EventCenter;
import com.netease.nimlib.friend.FriendCache;
import com.netease.nimlib.log.impl.common.NimLog;
import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.support.JsonParser;
import com.netease.nimlib.session.MessageHelper;
import com.netease.nimlib.session.SessionStore;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 系统通知协议处理器
 */
public class SystemNotificationHandler extends BaseHandler {

    @Override
    public void handle(NimPacket packet) {
        // Failed packets are dropped without any event or receipt.
        if (!packet.isSuccess()) {
            return;
        }

        if (packet instanceof NotificationPacket) {
            handleNotificationItem(((NotificationPacket) packet).getData(), false);
        } else if (packet instanceof NotificationListPacket) {
            List<PacketData> items = ((NotificationListPacket) packet).getItems();
            // Items are sorted ascending by field 0, the time, so older notifications are applied
            // first. Collections.sort is stable, so items with equal times keep their received
            // order.
            Collections.sort(items, new Comparator<PacketData>() {
                @Override
                public int compare(PacketData o1, PacketData o2) {
                    long t1 = o1.getLong(0);
                    long t2 = o2.getLong(0);
                    return Long.compare(t1, t2);
                }
            });

            List<Long> receiveIds = new ArrayList<>();

            for (PacketData data : items) {
                handleNotificationItem(data, true);
                long receipt = data.getLong(6);
                // Receipt ids of 0 or below are skipped and are not acknowledged.
                if (receipt > 0) {
                    receiveIds.add(receipt);
                }
            }
            // The request is sent even when no item had a receipt id, in which case the id list is
            // empty.
            sendReceiptAck(receiveIds);
        }

        // The store is also posted for a successful packet of any other class.
        EventCenter.post(SessionStore.getAll());
    }

    private void handleNotificationItem(final PacketData packetData, boolean isOfflineMessage) {
        int type = packetData.getInt(1);
        switch (type) {
            case 6:
                // Type 6 becomes a read system message (unread false) and, when online, removes
                // the sender from the friend cache.
                handleSystemMessage(packetData, false, isOfflineMessage);
                break;
            case 100:
            case 101:
            case 103:
            case 102:
                handleCustomNotification(packetData);
                break;
            default:
                // Every other type, including 2 and 5, becomes an unread system message.
                handleSystemMessage(packetData, true, isOfflineMessage);
                break;
        }
    }

    /**
     * Field 3 holds the sender and field 2 holds the team id; the session id is taken from one of
     * them according to the type.
     */
    private void handleCustomNotification(PacketData packetData) {
        CustomNotification notification = new CustomNotification();
        notification.setTime(packetData.getLong(0));
        notification.setContent(packetData.getString(5));
        notification.setFromAccount(packetData.getString(3));
        NimLog.info("receive custom notification: sessionId: " + packetData.getString(3) +
                ", content: " + packetData.getString(5));
        notification.setApnsText(packetData.getString(8));
        String pushPayloadStr = packetData.getString(9);
        if (!TextUtils.isEmpty(pushPayloadStr)) {
            notification.setPushPayload(MessageHelper.decodePayload(pushPayloadStr));
        }
        long receiptId = packetData.getLong(6);
        if (receiptId > 0) {
            // A positive receipt id marks the notification as not limited to online users.
            notification.setSendToOnlineUserOnly(false);
        }
        int type = packetData.getInt(1);
        // P2P and Ysf use the sender in field 3 as the session id, while Team and SUPER_TEAM use
        // field 2.
        if (type == 100) {
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setSessionId(packetData.getString(3));
        } else if (type == 101) {
            notification.setSessionType(SessionTypeEnum.Team);
            notification.setSessionId(packetData.getString(2));
        } else if (type == 103) {
            notification.setSessionType(SessionTypeEnum.SUPER_TEAM);
            notification.setSessionId(packetData.getString(2));
        } else if (type == 102) {
            notification.setSessionType(SessionTypeEnum.Ysf);
            notification.setSessionId(packetData.getString(3));
        }
        CustomNotificationConfig config = new CustomNotificationConfig();
        // Each flag is true only when its field is exactly 1.
        config.enablePush = packetData.getInt(107) == 1;
        config.enablePushNick = packetData.getInt(110) == 1 ? true : false;
        config.enableUnreadCount = packetData.getInt(109) == 1 ? true : false;
        notification.setConfig(config);
        // antispam
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        // One option object serves both checks and is attached when either field is present. A
        // packet with only field 13 therefore gets the content while enable stays at the object's
        // default.
        if (packetData.hasField(12)) {
            antiSpamOption.enable = packetData.getInt(12) == 1;
            notification.setNIMAntiSpamOption(antiSpamOption);
        }
        if (packetData.hasField(13)) {
            antiSpamOption.content = packetData.getString(13);
            notification.setNIMAntiSpamOption(antiSpamOption);
        }
        EventCenter.<CustomNotification>post(notification);
    }

    private void handleSystemMessage(PacketData notification, boolean unread, boolean isOfflineMessage) {
        SystemMessage systemMessage = new SystemMessage();
        systemMessage.setFromAccount(notification.getString(3));
        systemMessage.setTargetId(notification.getString(2));
        systemMessage.setTime(notification.getLong(0));
        systemMessage.setContent(notification.getString(4));
        systemMessage.setAttach(notification.getString(5));
        systemMessage.setStatus(SystemMessageStatus.init);
        systemMessage.setUnread(unread);
        int type = notification.getInt(1);
        systemMessage.setType(type);
        // The attachment is parsed before handleAddFriendEvent, which reads the parsed object.
        parseAttachment(systemMessage);
        handleAddFriendEvent(systemMessage, type, isOfflineMessage);

        // Only type 2 is persisted through MessageHelper.
        if (type == 2) {
            saveSystemMessage(systemMessage);
        }

        // Type 6 is neither cached nor posted, so a friend removal produces no system-message
        // event.
        if (type != 6) {
            SessionStore.cache(systemMessage, type);
            EventCenter.post(systemMessage);
        }
    }

    private void parseAttachment(SystemMessage message) {
        if (!TextUtils.isEmpty(message.getAttach())) {
            Object object = JsonParser.parseAttach(message.getAttach());
            message.setAttachObject(object);
        }
    }

    /**
     * Friend-cache changes happen only for online messages, so offline replays never add or remove
     * friends; onFriendRequest still runs for every type 5 message.
     */
    private void handleAddFriendEvent(SystemMessage message, int type, boolean isOfflineMessage) {
        if (type == 5) {
            MessageHelper.onFriendRequest(message);
            if (!isOfflineMessage && message.getAttachObject() != null) {
                // Assumes a type 5 attachment parses to AddFriendNotify; any other object would
                // throw ClassCastException here.
                AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
                if (notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT ||
                        notify.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                    FriendCache.addFriend(message.getFromAccount(), notify.getServerExt());
                }
            }
        } else if (!isOfflineMessage && type == 6) {
            FriendCache.removeFriend(message.getFromAccount());
        }
    }

    public void sendReceiptAck(List<Long> receiptIds) {
        ReceiptRequest request = new ReceiptRequest();
        // The request goes out with service 7 and command 3 at default priority, carrying all
        // collected ids in one request.
        request.setService((byte) 7);
        request.setCommand((byte) 3);
        request.setIds(receiptIds);

        PacketEngine.getInstance().send(request, SendPriority.DEFAULT);
    }

    private void saveSystemMessage(final SystemMessage message) {
        MessageHelper.onSystemMessage(message);
    }
}
