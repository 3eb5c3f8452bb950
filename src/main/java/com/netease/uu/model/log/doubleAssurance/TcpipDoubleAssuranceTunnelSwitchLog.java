/*
 * Records TCPIP_DUAL_CHANNEL_SWITCH through OthersLog, with a game id and five integer counters in
 * a JsonObject parameter. The keys are identical to those of the DUAL_CHANNEL_SWITCH payload.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TcpipDoubleAssuranceTunnelSwitchLog extends OthersLog {

    /**
     * The int codes 0 to 4 match the counter argument order: switch, total, mobile, Wi-Fi, deputy.
     * Being SOURCE-retained, they only document values and are not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int SWITCH_TIMES = 0;
        int TOTAL_TIMES = 1;
        int MOBILE_CHANNEL_TIMES = 2;
        int WIFI_CHANNEL_TIMES = 3;
        int DEPUTY_WIFI_CHANNEL_TIMES = 4;
    }

    public TcpipDoubleAssuranceTunnelSwitchLog(String gid,
                                               int switchTimes,
                                               int totalTimes,
                                               int mobileChannelTimes,
                                               int wifiChannelTimes,
                                               int deputyChannelTimes) {
        // The constructor's deputyChannelTimes argument becomes makeValue's deputyWifiChannelTimes
        // and is written under deputy_wifi_channel_times.
        super("TCPIP_DUAL_CHANNEL_SWITCH", makeValue(gid, switchTimes, totalTimes, mobileChannelTimes, wifiChannelTimes, deputyChannelTimes));
    }

    private static JsonObject makeValue(String gid,
                                        int switchTimes,
                                        int totalTimes,
                                        int mobileChannelTimes,
                                        int wifiChannelTimes,
                                        int deputyWifiChannelTimes) {

        // Counters are stored as JSON numbers after gid. For example, totalTimes 8 and switchTimes
        // 2 give total_times 8 and switch_times 2, and negative ints pass through unchanged.
        JsonObject object = Strings.newJsonObject("gid", gid);
        object.addProperty("switch_times", switchTimes);
        object.addProperty("total_times", totalTimes);
        object.addProperty("mobile_channel_times", mobileChannelTimes);
        object.addProperty("wifi_channel_times", wifiChannelTimes);
        object.addProperty("deputy_wifi_channel_times", deputyWifiChannelTimes);
        return object;
    }
}
