/*
 * Reports a change in network connection type, through the cycle reporter. The constructor turns
 * the connection type enum into a text label right away, so only that string and the given
 * millisecond time are stored. extraJson writes both as "state" and "time". getNetwork is public
 * and static, so it can also be used on its own to turn a connection type into the same label.
 */
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkChangeEvent extends AbsEvent {

    private String state;
    private long timeMs;

    private NetworkChangeEvent( NetworkMonitorAutoDetect.ConnectionType state, long timeMs) {
        this.state = getNetwork(state);
        this.timeMs = timeMs;
    }


    public static void commit( NetworkMonitorAutoDetect.ConnectionType state, long timeMs) {
        PluginManager.reportEvent(new NetworkChangeEvent(state, timeMs));
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("state", state);
        jsonObject.put("time", timeMs);
    }


    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
    /**
     * Each listed ConnectionType constant maps to a short label. For example, CONNECTION_4G gives
     * "4G". Any constant not listed here, including any added to the enum later, falls to
     * "UNKNOWN". The empty starting value is always overwritten, because every case and the
     * default assign a label.
     */
    public static String getNetwork(NetworkMonitorAutoDetect.ConnectionType type) {
        String networkNum = "";
        switch (type) {
            case CONNECTION_2G:
                networkNum = "2G";
                break;
            case CONNECTION_3G:
                networkNum = "3G";
                break;
            case CONNECTION_4G:
                networkNum = "4G";
                break;
            case CONNECTION_WIFI:
                networkNum = "WIFI";
                break;
            case CONNECTION_VPN:
                networkNum = "VPN";
                break;
            case CONNECTION_BLUETOOTH:
                networkNum = "BLUETOOTH";
                break;
            case CONNECTION_ETHERNET:
                networkNum = "ETHERNET";
                break;
            case CONNECTION_NONE:
                networkNum = "NONE";
                break;
            default:
                networkNum = "UNKNOWN";
                break;
        }
        return networkNum;
    }


}
