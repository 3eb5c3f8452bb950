package com.netease.nimlib.rts;

import com.netease.nimlib.annotation.ObserverInterface;
import com.netease.nimlib.sdk.Observer;

/**
 * This one method both registers and unregisters, chosen by the boolean flag.
 */
@ObserverInterface
public interface RTSObserver {

    /**
     * 设置事件回调监听
     *
     * @param observer 回调监听
     * @param register 注册或注销
     */
    void observeEvent(Observer<d> observer, boolean register);
}
