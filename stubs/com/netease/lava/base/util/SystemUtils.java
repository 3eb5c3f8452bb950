// Stand-in for the RTC engine SDK's system helper (cannot be had).
package com.netease.lava.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemUtils {

    public static boolean isAppDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the host app is the SDK vendor's own demo; never for this app. */
    public static boolean isHostLava(Context context) {
        return false;
    }
}
