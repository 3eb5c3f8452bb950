// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcCanvasWatermarkConfig {

    public Object[] textWatermarks;

    public Object[] imageWatermarks;
}
