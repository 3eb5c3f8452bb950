// Stand-in for the IM SDK's VerifyTypeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free, Apply, Private;

    /** The constant whose wire value (its position) is value, or null. */
    public static VerifyTypeEnum typeOfValue(int value) {
        VerifyTypeEnum[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
