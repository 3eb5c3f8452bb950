// Stand-in for the IM SDK's TeamUpdateModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
    Manager, All;

    /** The constant whose wire value (its position) is value, or null. */
    public static TeamUpdateModeEnum typeOfValue(int value) {
        TeamUpdateModeEnum[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
