/*
 * Describes a recording layout as an int mode plus an optional extra layout string. Both values
 * live in fields inherited from RtcLiveCompositingLayout and are read and written through the
 * getters and setters here. Each constructor passes its arguments unchanged to the parent
 * constructor that matches it.
 */
package com.netease.nrtc.sdk.video;

import com.netease.nrtc.engine.rawapi.RtcLiveCompositingLayout;
import com.netease.lava.base.util.StringUtils;

/**
 * 录制时版面布局
 */
public class LiveCompositingLayout extends RtcLiveCompositingLayout {

    /**
     * The six modes are numbered 0 to 5; setMode stores any int without checking it against these
     * constants.
     */
    public interface Mode {
        /**
         * 采用浮窗布局，画面设为右侧三个小窗口、左侧一个大窗口模式
         */
        int LAYOUT_FLOATING_RIGHT_VERTICAL = 0;

        /**
         * 采用浮窗布局，画面设为左侧三个小窗口、右侧一个大窗口模式
         */
        int LAYOUT_FLOATING_LEFT_VERTICAL = 1;

        /**
         * 采用分屏布局，两边画面设为等宽等高，主播可选择是否铺满填充
         */
        int LAYOUT_SPLIT_SCREEN = 2;

        /**
         * 采用分屏布局，以SPLIT_SCREEN尺寸为准
         */
        int LAYOUT_SPLIT_SCREEN_SCALING = 3;

        /**
         * 上下位置分别为音频流和视频流
         */
        int LAYOUT_ENHANCE = 4;

        /**
         * 纯音频布局
         */
        int LAYOUT_ONLY_AUDIO = 5;

    }

    public LiveCompositingLayout() {
        super();
    }

    public LiveCompositingLayout(int mode) {
        super(mode);
    }

    public LiveCompositingLayout(int mode, String layout) {
        super(mode, layout);
    }

    /**
     * 自定义布局信息
     *
     * @return 布局信息
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public int getMode() {
        return mode;
    }

    /**
     * @param layout 布局信息
     */
    public void setExtraInfo(String layout) {
        extraInfo = layout;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Never prints the extra string itself: when StringUtils.isEmpty reports it empty this
        // shows "null", otherwise the word "layout"; for example, mode 2 with a layout string
        // gives "mode:2, extra:layout".
        return "mode:" + mode + ", extra:" + (StringUtils.isEmpty(extraInfo) ? "null" : "layout");
    }
}
