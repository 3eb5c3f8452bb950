// Stand-in for the RTC engine's network detector (part of the engine SDK, cannot be had): the connection kinds.
package com.netease.lava.webrtc;

public class NetworkMonitorAutoDetect {

    public enum ConnectionType {
        CONNECTION_UNKNOWN, CONNECTION_ETHERNET, CONNECTION_WIFI, CONNECTION_4G, CONNECTION_3G, CONNECTION_2G,
        CONNECTION_UNKNOWN_CELLULAR, CONNECTION_BLUETOOTH, CONNECTION_VPN, CONNECTION_NONE
    }
}
