// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.compat.usb;

public class UvcDevice {

    public String getVid() {
        return null;
    }

    public String getPid() {
        return null;
    }
}
