/*
 * Emits CLICK_GAME_ACC with the from value and the gid, plus the EventLogUtils network and battery
 * readings.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.uu.utils.EventLogUtils;
import app.common.base.json.Strings;

public class ClickGameAccLog extends BaseLog {

    /**
     * These are values meant for the from argument. The constructor accepts any string and does
     * not check it against them, and ClickGameIconLog declares the same three strings separately.
     */
    public static final String FROM_HOT = "hot";
    public static final String FROM_ALL_GAME = "all_game";
    public static final String FROM_SEARCH = "search";

    public ClickGameAccLog(String from, String gid) {
        super("CLICK_GAME_ACC", makeValue(from, gid));
    }

    private static JsonElement makeValue(String from, String gid) {
        JsonObject json = Strings.twoProperties("from", from, "gid", gid);
        json.addProperty("network_type", EventLogUtils.getNetworkType());
        json.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        json.addProperty("battery_state", EventLogUtils.getBatteryState());
        return json;
    }
}
