// Stand-in for the IM SDK's TeamBeInviteModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
    NeedAuth, NoAuth;

    /** The constant whose wire value (its position) is value, or null. */
    public static TeamBeInviteModeEnum typeOfValue(int value) {
        TeamBeInviteModeEnum[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
