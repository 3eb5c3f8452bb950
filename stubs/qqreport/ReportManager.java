// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Failure reports of the share calls; logged only (the SDK uploads them).
package qqreport;

import android.util.Log;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(int result, String appId, String code, long time, String detail) {
        Log.w("openSDK_LOG.Report", "result=" + result + " appId=" + appId + " code=" + code + " " + detail);
    }
}
