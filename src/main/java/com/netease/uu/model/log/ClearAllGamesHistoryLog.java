/*
 * Emits CLEAR_ALL_GAMES_HISTORY, listing the keyword of each SearchHistory record passed in,
 * followed by the network and battery readings from EventLogUtils.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.SearchHistory;

import com.netease.uu.utils.EventLogUtils;

import java.util.List;

public class ClearAllGamesHistoryLog extends BaseLog {

    public ClearAllGamesHistoryLog(List<SearchHistory> history) {
        super("CLEAR_ALL_GAMES_HISTORY", makeValue(history));
    }

    private static JsonElement makeValue(List<SearchHistory> history) {
        JsonObject json = new JsonObject();
        JsonArray historyArray = new JsonArray();
        // Only keyword is kept from each record, in list order. history and its records must be
        // non-null, and a keyword that appears twice is written twice.
        for (final SearchHistory record : history) {
            historyArray.add(record.keyword);
        }
        json.add("history", historyArray);
        // These three readings are taken at construction time, after the history array is built.
        json.addProperty("network_type", EventLogUtils.getNetworkType());
        json.addProperty("battery_level", EventLogUtils.getBatteryLevel());
        json.addProperty("battery_state", EventLogUtils.getBatteryState());
        return json;
    }
}
