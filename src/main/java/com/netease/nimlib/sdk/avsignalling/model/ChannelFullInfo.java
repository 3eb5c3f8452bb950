/*
 * Combines a channel's base info with its member list. Most getters forward to the held
 * ChannelBaseInfo and so need it non-null; the constructor checks this. getMembers turns a null
 * list into an empty one, so readers need no null check on members.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 频道的完整信息，包括频道的基本信息和频道的成员列表
 */
public class ChannelFullInfo implements Serializable {
   /** 频道的基本信息 */
    private ChannelBaseInfo channelBaseInfo;
    /** 频道的成员列表 */
    private ArrayList<MemberInfo> members;

    public ChannelFullInfo(ChannelBaseInfo channelBaseInfo, ArrayList<MemberInfo> members) {
        // Fails at once with a NullPointerException whose message is "channelBaseInfo is null";
        // members is not checked and may be null.
        Objects.requireNonNull(channelBaseInfo, "channelBaseInfo is null");
        this.channelBaseInfo = channelBaseInfo;
        this.members = members;
    }

    /**
     * 获取频道成员列表
     * @return  频道的成员列表
     */
    public ArrayList<MemberInfo> getMembers() {
        // A null list gives a fresh empty list on each call, so anything added to it is lost; a
        // non-null list is returned itself, so changes to it change this object.
        if (members == null) {
            return new ArrayList<>();
        }
        return members;
    }

    /**
     * 获取频道的基本信息
     * @return  频道的基本信息
     */
    public  ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    /**
     * 获得频道的额外信息
     * @return  频道扩展信息
     */
    public String getChannelExt() {
        // Reads the current base info, so it and the getters below reflect any later
        // setChannelBaseInfo call.
        return channelBaseInfo.getChannelExt();
    }

    /**
     * 获得频道的ID
     * @return  频道ID
     */
    public String getChannelId() {
        return channelBaseInfo.getChannelId();
    }

    /**
     * 获得频道的名称
     * @return 频道名称
     */
    public String getChannelName() {
        return channelBaseInfo.getChannelName();
    }

    /**
     * 获得频道的状态
     * @return 频道状态
     */
    public ChannelStatus getChannelStatus() {
        return channelBaseInfo.getChannelStatus();
    }

    /**
     * 获得频道的创建时间
     * @return 频道创建时间戳
     */
    public long getCreateTimestamp() {
        return channelBaseInfo.getCreateTimestamp();
    }

    /**
     * 获得创建人帐号
     * @return 帐号ID
     */
    public String getCreatorAccountId() {
        return channelBaseInfo.getCreatorAccountId();
    }

    /**
     * 获得频道的有效期
     * @return 频道过期
     */
    public long getExpireTimestamp() {
        return  channelBaseInfo.getExpireTimestamp();
    }

    /**
     * 获得频道的类型
     * @return 频道的类型
     */
    public ChannelType getType() {
        return channelBaseInfo.getType();
    }

    /**
     * 设置频道的基本信息
     * @param channelBaseInfo  频道的基本信息
     */
    public void setChannelBaseInfo(ChannelBaseInfo channelBaseInfo) {
        // Expects a non-null value: unlike the constructor it does no check, and the forwarding
        // getters dereference this field directly.
        this.channelBaseInfo = channelBaseInfo;
    }

    /**
     * 设置频道的成员列表
     * @param members  频道的成员列表
     */
    public void setMembers(ArrayList<MemberInfo> members) {
        // Null is accepted; getMembers then returns an empty list.
        this.members = members;
    }
}
