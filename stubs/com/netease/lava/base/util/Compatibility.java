// Stand-in for the RTC engine SDK's API-level checks (cannot be had).
package com.netease.lava.base.util;

import android.os.Build;

public class Compatibility {

    public static boolean runningOnLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean runningOnJellyBeanMR1OrHigher() {
        return Build.VERSION.SDK_INT >= 17;
    }
}
