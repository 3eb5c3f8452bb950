/*
 * Maps the Google Play services status to 2, 1 or 0 and keeps the result in a static field, so
 * later calls return the stored value without asking the library again.
 */
package com.netease.nimlib.mixpush.fcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.netease.nimlib.ContextHolder;
import com.netease.nimlib.log.Logger2;

public class GooglePlayServicesChecker {

    /**
     * -1 means not yet checked; once a value of 0 or more is stored, it is returned unchanged.
     */
    private static int availability = -1;

    /**
     * 检查 Google Play 服务状态并缓存结果（0、1 或 2），无上下文时返回 -1
     * @see GoogleApiAvailability#isGooglePlayServicesAvailable(Context)
     */
    public static int getAvailability() {
        if (availability >= 0) {
            return availability;
        }
        Context context = ContextHolder.getContext();
        if (context == null) {
            // Returns -1 without storing anything, so a later call tries again once a context
            // exists.
            return availability;
        }
        try {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            int status = api.isGooglePlayServicesAvailable(context);
            switch (status) {
                case ConnectionResult.SUCCESS:
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                case ConnectionResult.SERVICE_UPDATING:
                    availability = 2;
                    break;
                case ConnectionResult.SERVICE_DISABLED:
                case ConnectionResult.SERVICE_INVALID:
                    availability = 1;
                    break;
                default:
                    availability = 0;
                    break;
            }
        } catch (Throwable e) {
            // An exception is stored as 0, the same value as an unrecognised status.
            availability = 0;
            Logger2.logPush("check Google Play Service exception = " + e);
        }
        Logger2.logPush("check Google Play Service status = " + availability);
        return availability;
    }

}
