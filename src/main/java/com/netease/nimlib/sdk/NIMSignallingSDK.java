/*
 * Static access point for signalling: the two getters return NIMClient.getService for the
 * signalling service and for its observer interface, holding no state.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;

/**
 * 信令服务统一入口
 */

public final class NIMSignallingSDK {

    /**
     * Private, so the class is reached only through its static getters.
     */
    private NIMSignallingSDK() {
    }

    /**
     * 获取信令服务接口
     */
    public static SignallingService getSignallingService() {
        return NIMClient.getService(SignallingService.class);
    }

    /**
     * 获取信令服务观察者接口
     */
    public static SignallingServiceObserver getSignallingServiceObserve() {
        return NIMClient.getService(SignallingServiceObserver.class);
    }

    public static void main(String[] args) {
        System.out.println("Hello, NIM Android SDK!");
    }
}
