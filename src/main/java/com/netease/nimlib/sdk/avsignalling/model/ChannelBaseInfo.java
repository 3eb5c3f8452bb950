package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

/**
 * channel的一些基本信息
 */
public class ChannelBaseInfo  implements Serializable {
    /**
     * 频道ID
     */
    public String channelId;
    /**
     * 频道名字
     */
    public String channelName;
    /**
     * 创建者
     */
    public String creatorAccountId;
    /**
     * 频道类型
     */
    public ChannelType type;
    /**
     * 频道状态
     */
    public ChannelStatus channelStatus;
    /**
     * 频道的拓展字段
     */
    public String channelExt;
    /**
     * 频道的创建时间
     */
    public long createTimestamp;
    /**
     * 频道的过期时间
     */
    public long expireTimestamp;
    /**
     * 加入音视频房间的响应
     */
    public String nertcJoinRoomResponse;
    /**
     * 音视频通道TOKEN
     */
    public String nertcToken;
    /**
     * Token的过期时间
     */
    public Long nertcTokenTtl;

    /**
     * 频道的额外信息
     * @return  频道扩展信息
     */
    public String getChannelExt() { return channelExt;}

    /**
     * 获得频道的ID
     * @return  频道ID
     */
    public String getChannelId() {
        // Fields are public and mutable. Getters return them directly, so any holder can change
        // the values after construction.
        return channelId;
    }

    /**
     * 获得频道的名称
     * @return 频道名称
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * 获得频道的状态
     * @return 频道状态
     */
    public ChannelStatus getChannelStatus() {
        return channelStatus;
    }

    /**
     * 获得频道的创建时间
     * @return 频道创建时间戳
     */
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    /**
     * 获得创建人帐号
     * @return 帐号ID
     */
    public String getCreatorAccountId() {
        return creatorAccountId;
    }

    /**
     * 获得频道的有效期
     * @return 频道过期
     */
    public long getExpireTimestamp() {
        // Timestamps are primitive and default to 0 when never assigned.
        return  expireTimestamp;
    }

    /**
     * 获得加入音视频房间的响应
     * @return 加入音视频房间的响应
     */
    public String getNertcJoinRoomResponse() {
        return nertcJoinRoomResponse;
    }

    /**
     * 获得音视频通道Token
     * @return 音视频通道Token
     */
    public String getNertcToken() {
        return nertcToken;
    }

    /**
     * 获得音视频通道Token过期时间
     * @return 音视频通道Token过期时间
     */
    public Long getNertcTokenTtl() {
        // Unlike the timestamps, the token TTL is boxed and may be null when unset.
        return nertcTokenTtl;
    }

    /**
     * 获得频道的类型
     * @return 频道的类型
     */
    public ChannelType getType() {
        // type and channelStatus may be null if never assigned; nothing gives them a default.
        return type;
    }
}
