/*
 * Enumerates channel states, each tied to an integer code; retrieve maps a code back to its
 * constant by scanning values().
 */
package com.netease.nimlib.sdk.avsignalling.constant;

/**
 * 频道状态
 */
public enum ChannelStatus {
    /**
     * 正常状态，可用
     */
    NORMAL(0),
    /**
     * 无效状态
     */
    INVALID(1);

    private int value;

    ChannelStatus(int value) {
        this.value = value;
    }

    public static ChannelStatus retrieve(int value) {
        for (ChannelStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // A code with no matching constant, such as 5, falls back to NORMAL instead of null or an
        // exception.
        return NORMAL;
    }

    public int getValue() {
        return value;
    }
}
