/*
 * Holds a live-stream compositing layout as an integer mode, one of the CompositingMode values,
 * plus free-form extra text; the mode-only and no-argument constructors keep the defaults of
 * floating-right-vertical and an empty string.
 */
package com.netease.nrtc.engine.rawapi;

import com.netease.lava.base.util.StringUtils;

public class RtcLiveCompositingLayout {
    public int mode = CompositingMode.LAYOUT_FLOATING_RIGHT_VERTICAL;
    public String extraInfo = "";

    public RtcLiveCompositingLayout(int mode, String extraInfo) {
        this.mode = mode;
        this.extraInfo = extraInfo;
    }

    public RtcLiveCompositingLayout(int mode) {
        this.mode = mode;
    }

    public RtcLiveCompositingLayout() {
    }

    @Override
    public String toString() {
        // Only reports whether extraInfo is empty, printing "null" or "layout", so the extra text
        // itself never appears in the output.
        return "mode:" + mode + ", extra:" + (StringUtils.isEmpty(extraInfo) ? "null" : "layout");
    }

    public interface CompositingMode {
        int LAYOUT_FLOATING_RIGHT_VERTICAL = 0;
        int LAYOUT_FLOATING_LEFT_VERTICAL = 1;
        int LAYOUT_SPLIT_SCREEN = 2;
        int LAYOUT_SPLIT_SCREEN_SCALING = 3;
        int LAYOUT_ENHANCE = 4;
        int LAYOUT_ONLY_AUDIO = 5;
    }

}
