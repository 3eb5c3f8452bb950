/*
 * Maps supported document formats to int codes 1 to 3, with a linear reverse lookup.
 */
package com.netease.nimlib.sdk.document.model;

/**
 * 云转码所支持的文档类型
 */

public enum DocTransFileType {
    PPT(1),
    PPTX(2),
    PDF(3);

    private int value;

    DocTransFileType(int value) {
        this.value = value;
    }

    public static DocTransFileType typeOfValue(int value) {
        for (DocTransFileType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // Unmatched codes such as 10 resolve to PPT.
        return PPT;
    }

    public int getValue() {
        return value;
    }
}
