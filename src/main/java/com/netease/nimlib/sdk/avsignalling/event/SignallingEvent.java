package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

import java.io.Serializable;

/**
 * 信令事件
 */
public interface SignallingEvent extends Serializable {
    /**
     * 获得频道的基本信息
     * @return 返回channel基本信息的封装
     */
    ChannelBaseInfo getChannelBaseInfo();

    /**
     * 事件携带的自定义信息
     * @return 自定义信息
     */
    String getCustomInfo();

    /**
     * 事件类型
     * @return 事件类型
     */
    SignallingEventType getEventType();

    /**
     * 触发事件的用户ID
     * @return accountId
     */
    String getFromAccountId();

    /**
     * 事件发生时间
     * @return 时间戳
     */
    long getTime();
}
