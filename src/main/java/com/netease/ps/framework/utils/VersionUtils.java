package com.netease.ps.framework.utils;

import android.os.Build;

/**
 * Platform version checks the callers name (VersionUtils.v23AndAbove() and the like). The
 * VersionUtils.kt beside it is a grab bag under the same name that holds none of these checks.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    private static boolean atLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    public static boolean v16AndAbove() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN);
    }

    public static boolean v23AndAbove() {
        return atLeast(Build.VERSION_CODES.M);
    }

    public static boolean v24AndAbove() {
        return atLeast(Build.VERSION_CODES.N);
    }

    public static boolean v28AndAbove() {
        return atLeast(Build.VERSION_CODES.P);
    }

    public static boolean v29AndAbove() {
        return atLeast(Build.VERSION_CODES.Q);
    }

    public static boolean v30AndAbove() {
        return atLeast(Build.VERSION_CODES.R);
    }

    public static boolean isAndroid11OrAbove() {
        return v30AndAbove();
    }

    public static boolean v31AndAbove() {
        return atLeast(31);
    }
}
