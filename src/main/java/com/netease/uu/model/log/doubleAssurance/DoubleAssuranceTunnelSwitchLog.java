/*
 * Logs DUAL_CHANNEL_SWITCH with a game id and five integer counters, each written to its own
 * snake_case key in a BaseLog value object. The constructor passes its arguments straight to
 * makeValue in the same order.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DoubleAssuranceTunnelSwitchLog extends BaseLog {

    /**
     * The int codes 0 to 4 follow the counter order of the constructor: switch, total, mobile,
     * Wi-Fi, deputy Wi-Fi. SOURCE retention means they are not enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int SWITCH_TIMES = 0;
        int TOTAL_TIMES = 1;
        int MOBILE_CHANNEL_TIMES = 2;
        int WIFI_CHANNEL_TIMES = 3;
        int DEPUTY_WIFI_CHANNEL_TIMES = 4;
    }

    public DoubleAssuranceTunnelSwitchLog(String gid,
                                          int switchTimes,
                                          int totalTimes,
                                          int mobileChannelTimes,
                                          int wifiChannelTimes,
                                          int deputyWifiChannelTimes) {
        super("DUAL_CHANNEL_SWITCH", makeValue(gid, switchTimes, totalTimes, mobileChannelTimes, wifiChannelTimes, deputyWifiChannelTimes));
    }

    private static JsonElement makeValue(String gid,
                                         int switchTimes,
                                         int totalTimes,
                                         int mobileChannelTimes,
                                         int wifiChannelTimes,
                                         int deputyWifiChannelTimes) {
        // The gid member is created first, and each counter is then added as a JSON number. For
        // example, gid "g1" with counters 3, 10, 4, 5 and 1 gives switch_times 3, total_times 10,
        // mobile_channel_times 4, wifi_channel_times 5 and deputy_wifi_channel_times 1.
        JsonObject object = Strings.newJsonObject("gid", gid);
        object.addProperty("switch_times", switchTimes);
        object.addProperty("total_times", totalTimes);
        object.addProperty("mobile_channel_times", mobileChannelTimes);
        object.addProperty("wifi_channel_times", wifiChannelTimes);
        object.addProperty("deputy_wifi_channel_times", deputyWifiChannelTimes);
        return object;
    }
}
