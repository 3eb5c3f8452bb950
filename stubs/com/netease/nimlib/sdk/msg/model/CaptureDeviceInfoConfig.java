// Stand-in for the IM SDK's CaptureDeviceInfoConfig (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk.msg.model;

public class CaptureDeviceInfoConfig {
    public final boolean sim;
    public final boolean wifi;
    public final boolean location;

    public CaptureDeviceInfoConfig(boolean sim, boolean wifi, boolean location) {
        this.sim = sim;
        this.wifi = wifi;
        this.location = location;
    }
}
