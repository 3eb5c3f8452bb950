// Stand-in for the RTC engine SDK's looper helper (cannot be had).
package com.netease.lava.base.util;

import android.os.Handler;

public class LooperUtils {

    public static void quitSafely(Handler handler) {
        if (handler != null) handler.getLooper().quitSafely();
    }
}
