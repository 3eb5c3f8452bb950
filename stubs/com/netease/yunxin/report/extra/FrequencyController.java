// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.report.extra;

public class FrequencyController {

    public long checkFrequency(com.netease.yunxin.report.sdk.event.AbsFrequencyEvent a0) {
        return 0;
    }
}
