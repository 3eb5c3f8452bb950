// Stand-in for the IM SDK's QChat push cloud config (QChatPushService names it; the app reads none).
package com.netease.nimlib.sdk.qchat.model;

public interface QChatPushConfig {
}
