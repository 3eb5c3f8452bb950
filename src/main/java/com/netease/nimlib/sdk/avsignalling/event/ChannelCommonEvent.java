/*
 * Implements SignallingEvent by delegation: each getter forwards to the event passed to the
 * constructor, so subclasses add only their own fields. The subclasses here each take the base
 * event as their first constructor argument.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/**
 * 频道的公共事件
 */
public class ChannelCommonEvent implements SignallingEvent {
    /**
     * Must be non-null, since every getter calls through it without a check.
     */
    private SignallingEvent event;

    public ChannelCommonEvent(SignallingEvent event) {
        this.event = event;
    }

    @Override
    public ChannelBaseInfo getChannelBaseInfo() {
        return event.getChannelBaseInfo();
    }

    /**
     * 事件携带的自定义信息
     * @return 自定义信息
     */
    @Override
    public String getCustomInfo() {
        return event.getCustomInfo();
    }

    /**
     * 事件类型
     * @return 事件类型
     */
    @Override
    public SignallingEventType getEventType() {
        return event.getEventType();
    }

    /**
     * 触发事件的用户ID
     * @return accountId
     */
    @Override
    public String getFromAccountId() {
        return event.getFromAccountId();
    }

    /**
     * 事件发生时间
     * @return 时间戳
     */
    @Override
    public long getTime() {
        return event.getTime();
    }

}
