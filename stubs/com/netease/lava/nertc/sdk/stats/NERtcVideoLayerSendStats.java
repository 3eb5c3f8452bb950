// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerSendStats {

    public int layerType;

    public int width;

    public int height;

    public int sendBitrate;

    public int targetBitrate;

    public int encoderBitrate;

    public int encoderOutputFrameRate;

    public Object captureFrameRate;

    public int sentFrameRate;

    public int renderFrameRate;

    public Object encoderName;
}
