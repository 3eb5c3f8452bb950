/*
 * Wraps a base signalling event and adds the invitee account and the request ID of the cancelled
 * invitation; the shared fields are read through ChannelCommonEvent.
 */
package com.netease.nimlib.sdk.avsignalling.event;

/**
 * 频道内取消邀请事件
 */
public class CanceledInviteEvent extends ChannelCommonEvent {
    private String toAccount;
    private String requestId;

    public CanceledInviteEvent(SignallingEvent event, String toAccount, String requestId) {
        super(event);
        this.toAccount = toAccount;
        this.requestId = requestId;
    }

    /**
     * 取消邀请的id
     * @return 请求ID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 受邀者id
     * @return 帐号ID
     */
    public String getToAccount() {
        return toAccount;
    }
}
