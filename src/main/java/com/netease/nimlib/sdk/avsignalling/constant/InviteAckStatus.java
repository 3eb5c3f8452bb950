/*
 * Names the two replies to an invitation, reject and accept, each carrying the integer code
 * returned by getValue.
 */
package com.netease.nimlib.sdk.avsignalling.constant;

/**
 * 邀请回应相应结果的状态，有拒绝和接收
 */
public enum InviteAckStatus {
    REJECT(1),
    ACCEPT(2);
    private int value;
    InviteAckStatus(int value) {
        this.value = value;
    }

    /**
     * 获得枚举值的int值
     * @return
     */
    public int getValue() {
        return value;
    }
}
