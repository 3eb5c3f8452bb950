// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api.model;

public class RTCMediaRelayParam {

    public void setRoomID(long a0) {
    }

    public void setToken(java.lang.String a0) {
    }

    public void setUserID(long a0) {
    }

    public void setRoomName(java.lang.String a0) {
    }
}
