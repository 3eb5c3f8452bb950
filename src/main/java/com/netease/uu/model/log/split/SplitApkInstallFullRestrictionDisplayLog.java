/*
 * Builds a log for the full restriction display, carrying the list of game ids as a JSON array
 * under "gids".
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.util.List;

public class SplitApkInstallFullRestrictionDisplayLog extends OthersLog {
    public SplitApkInstallFullRestrictionDisplayLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_FULL_RESTRICTION_DISPLAY", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        // Copies the ids in list order and keeps duplicates; an empty list gives "gids": [], and a
        // null list throws NullPointerException here.
        for (String gid : gids) {
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        return obj;
    }
}
