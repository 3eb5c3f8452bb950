// Stand-in for the RTC SDK's connection-type numbers (cannot be had): the ordinals of
// NetworkMonitorAutoDetect.ConnectionType, which NERtcImpl reports as the type.
package com.netease.lava.nertc.impl;

import com.netease.lava.webrtc.NetworkMonitorAutoDetect.ConnectionType;

public final class RtcConnectionType {
    public static final int CONNECTION_UNKNOWN = ConnectionType.CONNECTION_UNKNOWN.ordinal();
    public static final int CONNECTION_ETHERNET = ConnectionType.CONNECTION_ETHERNET.ordinal();
    public static final int CONNECTION_WIFI = ConnectionType.CONNECTION_WIFI.ordinal();
    public static final int CONNECTION_4G = ConnectionType.CONNECTION_4G.ordinal();
    public static final int CONNECTION_3G = ConnectionType.CONNECTION_3G.ordinal();
    public static final int CONNECTION_2G = ConnectionType.CONNECTION_2G.ordinal();
    public static final int CONNECTION_UNKNOWN_CELLULAR = ConnectionType.CONNECTION_UNKNOWN_CELLULAR.ordinal();
    public static final int CONNECTION_BLUETOOTH = ConnectionType.CONNECTION_BLUETOOTH.ordinal();
    public static final int CONNECTION_VPN = ConnectionType.CONNECTION_VPN.ordinal();
    public static final int CONNECTION_NONE = ConnectionType.CONNECTION_NONE.ordinal();
}
