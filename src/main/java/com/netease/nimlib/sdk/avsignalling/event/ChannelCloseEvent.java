/*
 * Adds nothing to the wrapped event; all fields come through delegation.
 */
package com.netease.nimlib.sdk.avsignalling.event;

/**
 * 通道关闭事件
 */
public class ChannelCloseEvent extends ChannelCommonEvent {
    public ChannelCloseEvent(SignallingEvent event) {
        super(event);
    }
}
