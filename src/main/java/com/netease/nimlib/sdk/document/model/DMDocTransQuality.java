/*
 * Maps transcoding quality levels to long codes 1 to 3; typeOfValue scans the constants linearly.
 */
package com.netease.nimlib.sdk.document.model;

/**
 * 云转码文档质量
 */

public enum DMDocTransQuality {
    HIGH(1L),
    MEDIUM(2L),
    LOW(3L);

    private long value;

    DMDocTransQuality(long value) {
        this.value = value;
    }

    public static DMDocTransQuality typeOfValue(long value) {
        for (DMDocTransQuality quality : values()) {
            if (quality.getValue() == value) {
                return quality;
            }
        }

        // Unknown codes, e.g. 0 or 7, fall back to LOW.
        return LOW;
    }

    public long getValue() {
        return value;
    }
}
