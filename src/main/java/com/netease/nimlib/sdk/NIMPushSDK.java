/*
 * Static access point for push services: each getter returns NIMClient.getService for one
 * interface class (offline push, its observer, QChat push). No state is held and no instance can
 * be made.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.MixPushServiceObserve;
import com.netease.nimlib.sdk.mixpush.QChatPushService;

/**
 * NIM 推送SDK功能统一入口
 */

public final class NIMPushSDK {

    private NIMPushSDK() {}

    /**
     * 离线推送相关服务接口
     */
    public static MixPushService getMixPushService() {
        return NIMClient.getService(MixPushService.class);
    }

    /**
     * 离线推送相关服务观察者接口
     */
    public static MixPushServiceObserve getMixPushServiceObserve() {
        return NIMClient.getService(MixPushServiceObserve.class);
    }

    /**
     * 获取圈组消息推送服务
     * @return QChatPushService
     */
    public static QChatPushService getQChatPushService() {
        return NIMClient.getService(QChatPushService.class);
    }

    /**
     * Prints a fixed greeting only; it calls none of the service getters above.
     */
    public static void main(String[] args) {
        System.out.println("Hello, NIM Android SDK!");
    }
}
