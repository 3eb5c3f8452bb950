/*
 * Wraps a base signalling event and adds the joining member's details, returned by getMemberInfo;
 * the shared fields come from ChannelCommonEvent.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

/**
 * 用户加入事件
 */
public class UserJoinEvent extends ChannelCommonEvent {
    private MemberInfo joinMember;

    public UserJoinEvent(SignallingEvent event, MemberInfo joinMember) {
        super(event);
        this.joinMember = joinMember;
    }

    /**
     * 获取加入的成员信息
     * @return 用户信息
     */
    public MemberInfo getMemberInfo() {
        return joinMember;
    }
}
