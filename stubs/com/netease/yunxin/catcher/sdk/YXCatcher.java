// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.catcher.sdk;

public class YXCatcher {

    public static void updateCrashLogHeader(java.lang.String a0, java.util.HashMap<java.lang.String,java.lang.String> a1) {
    }

    public static Object setup(java.lang.String a0, com.netease.yunxin.catcher.sdk.YXCatcherComponent a1) {
        return null;
    }

    public static void release(java.lang.String a0) {
    }
}
