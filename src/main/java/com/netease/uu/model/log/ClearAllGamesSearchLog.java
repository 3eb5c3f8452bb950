/*
 * Emits CLEAR_ALL_GAMES_SEARCH with the content argument, plus device readings.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.uu.utils.EventLogUtils;
import app.common.base.json.Strings;

public class ClearAllGamesSearchLog extends BaseLog {

    public ClearAllGamesSearchLog(String content) {
        super("CLEAR_ALL_GAMES_SEARCH", makeValue(content));
    }

    private static JsonElement makeValue(String content) {
        JsonObject json = Strings.singleProperty("content", content);
        // Adds network_type, battery_level and battery_state from EventLogUtils, read when this
        // object is constructed.
        json.addProperty("network_type", EventLogUtils.getNetworkType());
        json.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        json.addProperty("battery_state", EventLogUtils.getBatteryState());
        return json;
    }
}
