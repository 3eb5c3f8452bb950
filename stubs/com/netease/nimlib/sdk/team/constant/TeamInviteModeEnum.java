// Stand-in for the IM SDK's TeamInviteModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    Manager, All;

    /** The constant whose wire value (its position) is value, or null. */
    public static TeamInviteModeEnum typeOfValue(int value) {
        TeamInviteModeEnum[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
