/*
 * Builds the "PACKAGE_USAGE_STATS_PERMISSION_NOTIFICATION_DISPLAY" event. Its payload holds a
 * single "gids" array, so one event covers many games.
 */
package com.netease.uu.model.log.bgboost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class PackageUsageStatsPermissionNotificationDisplayLog extends OthersLog {
    public PackageUsageStatsPermissionNotificationDisplayLog(String[] gids) {
        super("PACKAGE_USAGE_STATS_PERMISSION_NOTIFICATION_DISPLAY", makeValue(gids));
    }

    private static JsonObject makeValue(String[] gids) {
        JsonArray jsonArray = new JsonArray();
        // gids must be non-null or the loop throws. Array order is kept, and an empty array gives
        // "gids": [].
        for (String gid : gids) {
            jsonArray.add(gid);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("gids", jsonArray);
        return jsonObject;
    }
}
