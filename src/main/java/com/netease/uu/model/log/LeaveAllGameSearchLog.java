/*
 * Records a LEAVE_ALL_GAMES_SEARCH event whose payload snapshots network type, battery level and
 * battery state when the log is built.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.uu.utils.EventLogUtils;

public class LeaveAllGameSearchLog extends BaseLog {
    public LeaveAllGameSearchLog() {
        super("LEAVE_ALL_GAMES_SEARCH", makeValue());
    }

    private static JsonElement makeValue() {
        // Unlike EnterAllGamesLog there is no from field, so the payload starts empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("network_type", EventLogUtils.getNetworkType());
        jsonObject.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        jsonObject.addProperty("battery_state", EventLogUtils.getBatteryState());
        return jsonObject;
    }
}
