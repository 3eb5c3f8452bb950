// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.compat.usb;

public class CompatUVCDevices {

    public static UvcDevice pickOne(android.content.Context a0) {
        return null;
    }
}
