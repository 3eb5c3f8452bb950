// Stand-in for the IM SDK's NotificationExtraTypeEnum: what a notification click carries to the
// entrance activity (the messages, or their JSON).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE,
    JSON_ARR_STR
}
