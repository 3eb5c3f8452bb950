// Stand-in for the RTC SDK API (cannot be had): the extended API; getInstance hands out the one NERtcImpl.
package com.netease.lava.nertc.sdk;

public abstract class NERtcEx extends NERtc {

    public static NERtcEx getInstance() {
        return (NERtcEx) NERtc.getInstance();
    }
}
