/*
 * Measures the bytes that the app's uid receives and sends while Wi-Fi is down. updateNetworkState
 * starts a measurement when Wi-Fi is lost and pauses it when Wi-Fi returns. Each pause adds the
 * counter growth to running totals and saves them, with elapsed time and sessionId, as a record.
 * All state is static, and only updateNetworkState locks the shared instance.
 */
package app.image;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import json.JsonConverter;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import util.DataChecks;
import util.NetworkUtil;

import com.netease.uu.model.log.AppMobileNetworkLog;

/**
 * 监测移动数据流量
 */
public final class MobileTrafficMonitor {
	
	public static final MobileTrafficMonitor instance = new MobileTrafficMonitor();
	
    public static long totalRxBytes;
	
    public static long totalTxBytes;
	
    public static long startTime;
    public static long sessionId;
	
    /**
     * These stay at -1 until startStatistics first reads the counters, and pauseStatistics does
     * nothing while both are still -1.
     */
    public static long lastRxBytes = -1;
    public static long lastTxBytes = -1;

	/**
	 * Holds the last seen Wi-Fi state. Because it starts true, a first check that finds Wi-Fi
	 * changes nothing, and one that finds no Wi-Fi starts counting.
	 */
	public static boolean networkConnected = true;

    public static void updateNetworkState() {
        synchronized (instance) {
            Context context = AppContextKt.getAppContext();
            boolean isConnected = NetworkUtil.isWifiConnected(context);
            if (isConnected != networkConnected) {
                networkConnected = isConnected;
                if (isConnected) {
                    instance.pauseStatistics(context.getApplicationInfo().uid, false);
                } else {
                    instance.startStatistics(context.getApplicationInfo().uid);
                }
            }
        }
    }

    public void pauseStatistics(int uid, boolean isConnected) {
        // Counts only after a baseline reading exists and when isConnected is false or the stored
        // state is not Wi-Fi. updateNetworkState passes false, so there only the reading check
        // applies.
        if ((lastRxBytes >= 0 || lastTxBytes >= 0) && (!isConnected || !networkConnected)) {
            long rxBytes = TrafficStats.getUidRxBytes(uid);
            if (rxBytes < 0) {
                rxBytes = 0;
            }
            long txBytes = TrafficStats.getUidTxBytes(uid);
            if (txBytes < 0) {
                txBytes = 0;
            }
            // Adds the growth since the last reading: a last value of 1000 and a current value of
            // 1500 add 500. Storing the current reading next keeps a repeated pause from counting
            // the same bytes twice.
            totalRxBytes += rxBytes - lastRxBytes;
            totalTxBytes += txBytes - lastTxBytes;

            lastRxBytes = rxBytes;
            lastTxBytes = txBytes;
			
			AppPrefs.setAppMobileTrafficRecord(new AppMobileNetworkLog(SystemClock.elapsedRealtime() - startTime, totalRxBytes, totalTxBytes, sessionId));
			FeedbackLogger.InstanceHolder.instance.logInfo("NETWORK","暂停统计移动数据流量, 当前总上行流量:" + lastTxBytes + " bytes, 总下行流量:" + lastRxBytes + " bytes");
		}
    }

    public void startStatistics(int uid) {
        String netSnapshotLogString = AppPrefs.getPrefs().getString("app_mobile_traffic_record", "");
        AppMobileNetworkLog netSnapshotLog = DataChecks.isNotEmpty(netSnapshotLogString) ? new JsonConverter()
                .fromJson(netSnapshotLogString, AppMobileNetworkLog.class) : null;
        // A saved record is logged as an event and cleared only while startTime is still 0.
        if (netSnapshotLog != null && startTime == 0) {
			EventLogger.InstanceHolder.instance.log(netSnapshotLog);
			AppPrefs.setAppMobileTrafficRecord(null);
        }
		
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // Resets the baselines to the current counters, so bytes used between a pause and this
        // start are never added. A negative reading counts as 0.
        lastRxBytes = rxBytes >= 0 ? rxBytes : 0L;
        long txBytes = TrafficStats.getUidTxBytes(uid);
        lastTxBytes = txBytes >= 0 ? txBytes : 0L;
        FeedbackLogger.InstanceHolder.instance.logInfo("NETWORK","开始统计移动数据流量, 当前总上行流量:" + lastTxBytes + " bytes, 总下行流量:" + lastRxBytes + " bytes");
    }
}
