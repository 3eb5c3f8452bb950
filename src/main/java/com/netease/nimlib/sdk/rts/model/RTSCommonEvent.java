/*
 * Pairs one RTS session data object with the event type it was raised for and exposes it through
 * the RTSData interface; every getter except getEvent reads from that shared data object, and
 * setLocalSessionId writes to it.
 */
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.rts.RTSSessionData;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;

import java.util.List;

/**
 * RTS 通用通知
 */
public class RTSCommonEvent implements RTSData {
    /**
     * Must be non-null: the delegating getters dereference it directly and would throw
     * NullPointerException.
     */
    public RTSSessionData data;
    public RTSEventType event;

    public RTSCommonEvent(RTSEventType event, RTSSessionData data) {
        this.event = event;
        this.data = data;
    }

    @Override
    public String getAccount() {
        return data.getAccount();
    }

    @Override
    public long getChannelId() {
        return data.getChannelId();
    }

    @Override
    public String getLocalSessionId() {
        return data.getLocalSessionId();
    }

    /**
     * Writes through to the wrapped data, so anyone holding the same RTSSessionData object sees
     * the new id.
     */
    public void setLocalSessionId(String sessionId) {
        data.setLocalSessionId(sessionId);
    }

    @Override
    public String getExtra() {
        return data.getExtra();
    }

    @Override
    public List<RTSTunnelType> getTunnelTypes() {
        return data.getTunnelTypes();
    }

    @Override
    public long getTimeTag() {
        return data.getTimeTag();
    }

    public RTSEventType getEvent() {
        return event;
    }
}
