/*
 * Records an ENTER_ALL_GAMES event whose payload names the entry point plus the device's network
 * type, battery level and battery state, read at the moment the log is constructed.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.base.json.Strings;
import com.netease.uu.utils.EventLogUtils;

public class EnterAllGamesLog extends BaseLog {
    /**
     * Values for the from argument; the constructor accepts any string, so nothing limits callers
     * to these three.
     */
    public static final String FROM_MY_GAMES = "MY_GAMES";
    public static final String FROM_NOTIFICATION = "NOTIFICATION";
    public static final String FROM_WEBSITE = "WEBSITE";

    public EnterAllGamesLog(String from) {
        super("ENTER_ALL_GAMES", makeValue(from));
    }

    private static JsonElement makeValue(String from) {
        JsonObject jsonObject = Strings.jsonObjectOf("from", from);
        jsonObject.addProperty("network_type", EventLogUtils.getNetworkType());
        jsonObject.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        jsonObject.addProperty("battery_state", EventLogUtils.getBatteryState());
        return jsonObject;
    }
}
