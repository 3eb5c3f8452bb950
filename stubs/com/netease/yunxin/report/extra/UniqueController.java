// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.report.extra;

public class UniqueController {

    public boolean isDuplicate(com.netease.yunxin.report.sdk.event.AbsEvent a0) {
        return false;
    }
}
