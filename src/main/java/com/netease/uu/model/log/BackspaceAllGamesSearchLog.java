/*
 * Emits BACKSPACE_ALL_GAMES_SEARCH with the search text before and after the edit.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.uu.utils.EventLogUtils;
import app.common.base.json.Strings;

public class BackspaceAllGamesSearchLog extends BaseLog {

    public BackspaceAllGamesSearchLog(String before, String after) {
        super("BACKSPACE_ALL_GAMES_SEARCH", makeValue(before, after));
    }

    private static JsonElement makeValue(String before, String after) {
        JsonObject json = Strings.twoProperties("before", before, "after", after);
        // Appends the network type and battery readings that EventLogUtils returns, sampled when
        // this object is constructed.
        json.addProperty("network_type", EventLogUtils.getNetworkType());
        json.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        json.addProperty("battery_state", EventLogUtils.getBatteryState());
        return json;
    }
}
