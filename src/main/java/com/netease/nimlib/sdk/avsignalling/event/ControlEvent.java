/*
 * Adds nothing to the wrapped event; all fields come through delegation.
 */
package com.netease.nimlib.sdk.avsignalling.event;

/**
 * 频道控制事件
 */
public class ControlEvent extends ChannelCommonEvent {
    public ControlEvent(SignallingEvent event) {
        super(event);
    }

}
