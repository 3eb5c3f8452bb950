// Stand-in for the IM SDK's TeamAllMuteModeEnum.
package com.netease.nimlib.sdk.team.constant;

public enum TeamAllMuteModeEnum {
    Cancel, MuteNormal, MuteALL;

    /** The constant whose wire value (its position) is value, or null. */
    public static TeamAllMuteModeEnum typeOfValue(int value) {
        TeamAllMuteModeEnum[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }
}
