/*
 * Fetches the device OAID once on a background thread and caches it through PrefUtils, so getOAID
 * only reads whatever was saved last and never waits for a fetch still in progress.
 */
package com.netease.uu.utils;

import android.content.Context;
import android.os.SystemClock;

import com.appsflyer.oaid.OaidClient;
import com.netease.uu.logger.FeedbackLogger;

public class MainLandDeviceUtils {
    public static String getOAID() {
        return PrefUtils.getOAID();
    }

    /**
     * Returns at once; the blocking fetch runs on a new thread, timed with elapsedRealtime so
     * wall-clock changes cannot skew the logged duration.
     */
    public static void initJLibrary(final Context context) throws Exception {
        new Thread() {
            @Override
            public void run() {
                long st = SystemClock.elapsedRealtime();
                OaidClient client = new OaidClient(context);
                OaidClient.Info info = client.fetch();
                long et = SystemClock.elapsedRealtime() - st;
                FeedbackLogger.getInstance().info("DATA", "获取OAID使用" + et + "ms");
                // A null info only logs and leaves the stored value untouched, while a null id is
                // saved as an empty string.
                if (info != null) {
                    String oaid = info.getId();
                    if (oaid == null) oaid = "";
                    PrefUtils.saveOAID(oaid);
                    FeedbackLogger.getInstance().info("DATA", "OAID=" + oaid + ", lat=" + info.getLat());
                } else {
                    FeedbackLogger.getInstance().info("DATA", "不支持OAID");
                }
            }
        }.start();
    }
}
