/*
 * Describes an invitation: it wraps the base event and adds the invitee account, the invitation's
 * request ID and the push settings that came with it.
 */
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * 被邀请事件
 */
public class InvitedEvent extends ChannelCommonEvent {
    private String requestId;
    private String toAccountId;
    private SignallingPushConfig pushConfig;

    /**
     * Same order as InviteAckEvent, invitee account before request ID; pushConfig is stored as
     * given with no null check.
     */
    public InvitedEvent(SignallingEvent event, String toAccountId, String requestId, SignallingPushConfig pushConfig) {
        super(event);
        this.toAccountId = toAccountId;
        this.requestId = requestId;
        this.pushConfig = pushConfig;
    }

    /**
     * 获取PushConfig（内容，是否推送）
     * @return
     */
    public SignallingPushConfig getPushConfig() {
        return pushConfig;
    }

    /**
     * 获取邀请的id
     * @return
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 获取受邀人的id
     * @return
     */
    public String getToAccountId() {
        return toAccountId;
    }
}
