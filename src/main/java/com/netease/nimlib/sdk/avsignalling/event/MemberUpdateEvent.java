/*
 * Holds a full channel snapshot for a member change; unlike most events here it wraps no
 * SignallingEvent, so it has no sender, type or time.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/**
 * 频道成员更新事件
 */
public class MemberUpdateEvent {
    private ChannelFullInfo channelFullInfo;

    public MemberUpdateEvent(ChannelFullInfo channelFullInfo) {
        this.channelFullInfo = channelFullInfo;
    }

    /**
     * 返回channel的完整信息
     * @return 频道的完整信息
     */
    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }
}
