// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.api.model;

public class RTCRenderFpsInfo {

    public long uid;

    public int videoType;

    public int toRenderFps;

    public int renderFps;
}
