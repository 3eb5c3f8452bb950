/*
 * Maps supported image formats to codes 10 and 11, with a linear reverse lookup.
 */
package com.netease.nimlib.sdk.document.model;

/**
 * 云转码所支持的图片类型
 */

public enum DocTransImageType {
    JPG(10),
    PNG(11);

    private int value;

    DocTransImageType(int value) {
        this.value = value;
    }

    public static DocTransImageType typeOfValue(int value) {
        for (DocTransImageType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // Any other code, e.g. 3, resolves to JPG.
        return JPG;
    }

    public int getValue() {
        return value;
    }
}
