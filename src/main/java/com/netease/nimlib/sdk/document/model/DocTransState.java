/*
 * Maps transcoding states to codes 1 to 5; typeOfValue finds a state by its code, so
 * typeOfValue(4) gives Completed.
 */
package com.netease.nimlib.sdk.document.model;

/**
 * 云转码状态
 */

public enum DocTransState {
    Preparing(1),
    Ongoing(2),
    Timeout(3),
    Completed(4),
    Failed(5);

    private int value;

    DocTransState(int value) {
        this.value = value;
    }

    public static DocTransState typeOfValue(int value) {
        for (DocTransState state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }

        // Unknown codes, e.g. 0, report Failed.
        return Failed;
    }

    public int getValue() {
        return value;
    }
}
