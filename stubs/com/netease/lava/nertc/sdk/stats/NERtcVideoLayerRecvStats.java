// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerRecvStats {

    public int layerType;

    public int fps;

    public int width;

    public int height;

    public int receivedBitrate;

    public Object packetLossRate;

    public int decoderOutputFrameRate;

    public int rendererOutputFrameRate;

    public Object totalFrozenTime;

    public Object frozenRate;

    public Object decoderName;
}
