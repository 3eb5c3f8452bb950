// Stand-in for the IM SDK's QChat push message type (QChatPushService names it; the app sets none).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatPushMsgType {
}
