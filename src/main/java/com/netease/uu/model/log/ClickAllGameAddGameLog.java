/*
 * Emits CLICK_ALL_GAMES_ADD_GAME with the category argument, plus device readings.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.uu.utils.EventLogUtils;
import app.common.base.json.Strings;

public class ClickAllGameAddGameLog extends BaseLog {

    public ClickAllGameAddGameLog(String category) {
        super("CLICK_ALL_GAMES_ADD_GAME", makeValue(category));
    }

    private static JsonElement makeValue(String category) {
        JsonObject json = Strings.singleProperty("category", category);
        // Adds network_type, battery_level and battery_state from EventLogUtils, read when this
        // object is constructed.
        json.addProperty("network_type", EventLogUtils.getNetworkType());
        json.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        json.addProperty("battery_state", EventLogUtils.getBatteryState());
        return json;
    }
}
