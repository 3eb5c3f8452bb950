// Stand-in for the RTC engine SDK (native, cannot be had): the stats report the engine asks for and hands back.
package com.netease.lava.api;

import com.netease.lava.api.model.RTCRenderFpsInfo;
import com.netease.lava.api.model.RTCStatsReportCommonInfo;

public interface ILavaRTCStatsReportCallback {

    RTCStatsReportCommonInfo getCommonInfo();

    RTCRenderFpsInfo[] getRenderFpsInfo();

    void onStatsReport(String report);

}
