/*
 * Reads SIM details from the TelephonyManager of the app-wide context returned by getContext.
 */
package com.netease.uu.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import static com.netease.uu.utils.ContextUtilsKt.getContext;

public class MobileUtils {
    @Nullable
    public static String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getSimOperator();
        }
        return null;
    }

    public static boolean hasSimCard() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than SIM_STATE_ABSENT, such as unknown or locked, counts as having a
        // SIM; a missing service gives false.
        return tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }
}
