// Stand-in for the IM SDK's no-disturb config (QChatPushService names it; the app reads none).
package com.netease.nimlib.sdk.settings.model;

public interface NoDisturbConfig {
}
