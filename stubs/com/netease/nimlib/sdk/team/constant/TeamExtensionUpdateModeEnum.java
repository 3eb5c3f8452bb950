// Stand-in for the IM SDK's TeamExtensionUpdateModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamExtensionUpdateModeEnum {
    Manager, All;

    /** The constant whose wire value (its position) is value, or null. */
    public static TeamExtensionUpdateModeEnum typeOfValue(int value) {
        TeamExtensionUpdateModeEnum[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
