/*
 * Holds one full channel snapshot, base info plus members, for a channel list sync; it is
 * Serializable but, like MemberUpdateEvent, wraps no SignallingEvent.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

import java.io.Serializable;

/**
 * 同步channel列表的事件
 */
public class SyncChannelListEvent implements Serializable{

    private ChannelFullInfo channelFullInfo;

    public SyncChannelListEvent(ChannelFullInfo channelFullInfo) {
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
