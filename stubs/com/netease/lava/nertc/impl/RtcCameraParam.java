// Stand-in for the RTC SDK's camera parameters kept by NERtcImpl (cannot be had): only the members NERtcImpl uses.
package com.netease.lava.nertc.impl;

public class RtcCameraParam {

    public int zoomValue;

    public boolean isFlashOn;

    public float focusX;

    public float focusY;

    public float exposureX;

    public float exposureY;
}
