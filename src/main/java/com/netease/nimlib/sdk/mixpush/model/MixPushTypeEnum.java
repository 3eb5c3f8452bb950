/*
 * Ties each push channel type to a fixed integer code.
 */
package com.netease.nimlib.sdk.mixpush.model;

public enum MixPushTypeEnum {
    UNKNOWN(0),
    XIAO_MI(5),
    HUA_WEI(6),
    MEI_ZU(7),
    FCM(8),
    VIVO(9),
    OPPO(10);

    private final int value;

    MixPushTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Scans values() in order; an unmatched code falls back to UNKNOWN, so 6 gives HUA_WEI and 3
     * gives UNKNOWN.
     */
    public static MixPushTypeEnum typeOfValue(int value) {
        for (MixPushTypeEnum type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
