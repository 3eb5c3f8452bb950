package com.netease.nimlib.sdk.settings;

import com.netease.nimlib.annotation.ObserverInterface;
import com.netease.nimlib.sdk.Observer;

/**
 * 设置模块，可供业务订阅感兴趣的事件
 */
@ObserverInterface
public interface SettingsServiceObserver {

    /**
     * 多端推送配置开关（服务器通知）
     *
     * @param observer 回调
     * @param register true为订阅， false为取消订阅
     */
    void observeMultiportPushConfigNotify(Observer<Boolean> observer, boolean register);

}
