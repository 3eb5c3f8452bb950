// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.reporter.api;

public class ParametersApiTracker {

    public static void clear() {
    }

    public static void trackParameters(com.netease.lava.nertc.sdk.NERtcParameters a0) {
    }
}
