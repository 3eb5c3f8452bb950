package com.netease.ps.framework.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import util.NetworkUtil;

/**
 * Network state checks of the framework layer.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether any network is connected now. */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    /** Whether mobile data is switched on (it may be on while Wi-Fi carries the traffic). */
    public static boolean isMobileEnabled(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        try {
            return tm.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
