/*
 * Carries a reply to an invitation: it wraps the base event and adds the invitee account, the
 * invitation's request ID and whether the reply was a rejection or an acceptance.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;

/**
 * 频道内邀请回复事件
 */
public class InviteAckEvent extends ChannelCommonEvent {
    private InviteAckStatus ackStatus;
    private String requestId;
    private String toAccountId;

    /**
     * The order is invitee account, then request ID, then status; both strings share a type, so
     * swapping them still compiles.
     */
    public InviteAckEvent(SignallingEvent event, String toAccountId, String requestId, InviteAckStatus ackStatus) {
        super(event);
        this.toAccountId = toAccountId;
        this.requestId = requestId;
        this.ackStatus = ackStatus;
    }

    /**
     * 邀请回复的状态（拒绝或接受）
     * @return 状态
     */
    public InviteAckStatus getAckStatus() {
        return ackStatus;
    }

    /**
     * 邀请的id
     * @return 请求ID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 受邀人id
     * @return 账号ID
     */
    public String getToAccountId() {
        return toAccountId;
    }
}
