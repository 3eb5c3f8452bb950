/*
 * Maps an integer connection-type code from RtcConnectionType to a short uppercase label such as
 * "WIFI" or "4G". Any code that matches none of the listed constants falls back to a label that
 * still carries the raw number.
 */
package com.netease.lava.nertc.impl;

public final class ConnectionTypeNames {
    static {
        int unknown = RtcConnectionType.CONNECTION_UNKNOWN;
    }

    public static String getConnectionTypeName(int connectionType) {
        // The fallback keeps the raw value visible: 99 becomes "Unknown:99". CONNECTION_UNKNOWN is
        // not in the chain, so it also takes this form. Constants are compared in order and the
        // first equal one wins, so two constants with the same value would get the earlier label.
        String name = "Unknown:" + connectionType;

        if (connectionType == RtcConnectionType.CONNECTION_ETHERNET) {
            name = "ETHERNET";
        } else if (connectionType == RtcConnectionType.CONNECTION_WIFI) {
            name = "WIFI";
        } else if (connectionType == RtcConnectionType.CONNECTION_4G) {
            name = "4G";
        } else if (connectionType == RtcConnectionType.CONNECTION_3G) {
            name = "3G";
        } else if (connectionType == RtcConnectionType.CONNECTION_2G) {
            name = "2G";
        } else if (connectionType == RtcConnectionType.CONNECTION_BLUETOOTH) {
            name = "BLUETOOTH";
        } else if (connectionType == RtcConnectionType.CONNECTION_NONE) {
            name = "NONE";
        } else if (connectionType == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            name = "UNKNOWN_CELLULAR";
        } else if (connectionType == RtcConnectionType.CONNECTION_VPN) {
            name = "VPN";
        }
        return name;
    }
}
