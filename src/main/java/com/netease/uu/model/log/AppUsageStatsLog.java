/*
 * Packs a list of AppUsageStats into an APP_USAGE_STATS event whose value is a stats array,
 * holding one object per entry in list order.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.AppUsageStats;

import java.util.List;

public class AppUsageStatsLog extends OthersLog {

    public AppUsageStatsLog(final List<AppUsageStats> stats) {
        super("APP_USAGE_STATS", makeValue(stats));
    }

    private static JsonObject makeValue(final List<AppUsageStats> stats) {
        JsonObject json = new JsonObject();
        JsonArray statsArray = new JsonArray();
        // Each entry becomes package, foreground_time, start_time and end_time. stats and its
        // elements must be non-null, and an empty list gives an empty array.
        for (final AppUsageStats s : stats) {
            JsonObject sJson = new JsonObject();
            sJson.addProperty("package", s.packageName);
            sJson.addProperty("foreground_time", s.foregroundTime);
            sJson.addProperty("start_time", s.startTime);
            sJson.addProperty("end_time", s.endTime);
            statsArray.add(sJson);
        }
        json.add("stats", statsArray);
        return json;
    }
}
