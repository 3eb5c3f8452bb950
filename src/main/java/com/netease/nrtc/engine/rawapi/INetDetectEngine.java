/*
 * Static entry points for network probing that forward to the NetDetector singleton. Each start
 * method first initializes that singleton with the context, a fixed name and the app key, then
 * begins a probe. Only the single-address form returns a task id, and stopNetDetect uses that id
 * to cancel the probe.
 */
package com.netease.nrtc.engine.rawapi;

import android.content.Context;

import com.netease.nrtc.NetDetector;

import java.util.Set;

public class INetDetectEngine {
    public static final int PING_DETECT_TYPE = 1;
    public static final int UDP_DETECT_TYPE = 0;

    public static void setCustomNetDetectServer(String server) {
        NetDetector.getInstance().setDetectUrl(server);
    }

    /**
     * Returns the id of the started task; keep it so the probe can be passed to stopNetDetect
     * later.
     */
    public static String startNetDetect(Context context, String address, String appKey, int detectType, int detectCount, IRtcNetDetectHandler handler) {
        NetDetector.getInstance().initialize(context, "nrtc_detect", appKey);
        return NetDetector.getInstance().startDetect(address, detectType, detectCount, handler);
    }

    public static void stopNetDetect(String taskId) {
        NetDetector.getInstance().cancelTask(taskId);
    }

    /**
     * Unlike the single-address form, this returns no task id, so stopNetDetect has no id with
     * which to cancel it.
     */
    public static void startNetDetect(Context context, String appKey, IRtcNetDetectHandler handler, Set<String> ipAddresses, Set<String> hostNames, Set<Integer> ports, int detectType, int detectCount) {
        NetDetector.getInstance().initialize(context, "nrtc_detect", appKey);
        NetDetector.getInstance().detectWithAddrs(ipAddresses, hostNames, ports, detectType, detectCount, handler);
    }

    /**
     * Also returns no id; this form adds an explicit timeout and hands the address set to
     * detectByType.
     */
    public static void startNetDetect(Context context, String appKey, IRtcNetDetectHandler handler, Set<String> addresses, int detectType, int detectCount, int timeout) {
        NetDetector.getInstance().initialize(context, "nrtc_detect", appKey);
        NetDetector.getInstance().detectByType(addresses, detectType, detectCount, timeout, handler);
    }
}
