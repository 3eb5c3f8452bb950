/*
 * Recovers from repeated crashes in release builds by wiping the app's user data once crashes
 * cluster within a configured time window. Each call records the current crash time in a list kept
 * in PrefUtils. The check walks that list under the ReinstallConfig rules and removes entries that
 * have fallen outside the window, and the trimmed list is saved again with the new time added.
 */
package com.netease.uu.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import com.netease.uu.model.ReinstallConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CrashCommonUtils {
    public static void clearData(Context context) {
        // getSystemService can return null, and in that case nothing is cleared.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        activityManager.clearApplicationUserData();
    }

    /**
     * The first recorded crash only creates the list, so clearing can happen at the earliest on a
     * later crash. elapsedRealtime counts time since boot, so all stored times and thresholds are
     * in milliseconds.
     */
    public static void reinstallIfNecessary(Context context) {
        if (!UUUtils.isRelease()) {
            return;
        }
        Long currentCrashTime = SystemClock.elapsedRealtime();
        List<Long> crashTimeList = PrefUtils.getCrashTimeList();
        if (crashTimeList == null) {
            crashTimeList = new ArrayList<>();
        } else if (shouldReinstall(crashTimeList, currentCrashTime)) {
            clearData(context);
        }
        crashTimeList.add(currentCrashTime);
        PrefUtils.setCrashTimeList(crashTimeList);
    }

    /**
     * Only earlier crashes are counted, not the current one. Example: threshold 60000 and limit 3,
     * list [10000, 50000], current 70000. The first entry is 60000 old, not under the threshold,
     * so it is removed. The second counts 1, and the result is false. It takes three earlier
     * crashes inside the window, so the fourth one, to return true.
     */
    private static boolean shouldReinstall(List<Long> crashTimeList, Long currentCrashTime) {
        ReinstallConfig config = PrefUtils.getReinstallConfig();
        if (config == null || !config.enable || config.timeThreshold == 0 || config.crashCountLimit < 2) {
            return false;
        }

        int withinTimeCount = 0;
        Iterator<Long> iterator = crashTimeList.iterator();
        while (iterator.hasNext()) {
            Long preCrashTime = iterator.next();
            long elapsedTime = currentCrashTime - preCrashTime;
            // A negative age means the stored time comes from before a reboot, since
            // elapsedRealtime restarts at boot. Such entries are neither counted nor removed.
            if (elapsedTime < 0) {
                // do nothing
            } else if (elapsedTime < config.timeThreshold) {
                withinTimeCount++;
                if (withinTimeCount >= config.crashCountLimit) {
                    // Returning here stops the scan early, so entries after this point are not
                    // pruned on this call.
                    return true;
                }
            } else {
                iterator.remove();
            }
        }
        return false;
    }
}
