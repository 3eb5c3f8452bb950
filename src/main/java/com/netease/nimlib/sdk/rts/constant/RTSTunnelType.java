/*
 * Maps the byte codes carried for RTS tunnels to the AUDIO and DATA constants and back.
 */
package com.netease.nimlib.sdk.rts.constant;

/**
 * RTS 通道类型定义
 */
public enum RTSTunnelType {
    AUDIO((byte) 1), //音频通道
    DATA((byte) 2); //数据通道

    private byte value;

    RTSTunnelType(byte v) {
        this.value = v;
    }

    public static RTSTunnelType typeOfValue(byte value) {
        for (RTSTunnelType type : RTSTunnelType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Unknown bytes, such as 0 or 3, fall back to DATA, so the lookup never returns null.
        return DATA;
    }

    public byte getValue() {
        return this.value;
    }
}
