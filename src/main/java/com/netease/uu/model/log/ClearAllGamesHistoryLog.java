package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.SearchHistory;

import lib.framework.app.utils.DeviceUtils;

import java.util.List;

public class ClearAllGamesHistoryLog extends BaseLog {

    public ClearAllGamesHistoryLog(List<SearchHistory> history) {
        super("CLEAR_ALL_GAMES_HISTORY", makeValue(history));
    }

    /**
     * Only each record's keyword is sent, in list order; other history fields are dropped. history
     * and its records must be non-null. Device state is read at construction.
     */
    private static JsonElement makeValue(List<SearchHistory> history) {
        JsonObject json = new JsonObject();
        JsonArray historyArray = new JsonArray();
        for (final SearchHistory record : history) {
            historyArray.add(record.keyword);
        }
        json.add("history", historyArray);
        json.addProperty("network_type", DeviceUtils.getNetworkType());
        json.addProperty("battery_level", DeviceUtils.getBatteryLevel());
        json.addProperty("battery_state", DeviceUtils.getBatteryState());
        return json;
    }
}
