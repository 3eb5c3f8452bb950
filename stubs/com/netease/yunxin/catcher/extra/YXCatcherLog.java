// Stand-in for the crash catcher SDK's logger (cannot be had): the info/error calls go to logcat.
package com.netease.yunxin.catcher.extra;

import android.util.Log;

public final class YXCatcherLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
