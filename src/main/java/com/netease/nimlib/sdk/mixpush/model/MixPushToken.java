/*
 * Read-only view of a push token: its value, a name and its MixPushTypeEnum.
 */
package com.netease.nimlib.sdk.mixpush.model;

public interface MixPushToken {

    String getToken();

    String getTokenName();

    MixPushTypeEnum getPushType();
}
