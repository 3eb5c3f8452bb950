/*
 * Adds nothing to the wrapped event; all fields come through delegation.
 */
package com.netease.nimlib.sdk.avsignalling.event;

/**
 * 用户离开事件
 */
public class UserLeaveEvent extends ChannelCommonEvent {
    public UserLeaveEvent(SignallingEvent event) {
        super(event);
    }
}
