/*
 * Builds the display log for the partial restriction prompt, carrying only the game ids as a JSON
 * array under "gids".
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.util.List;

public class SplitApkInstallPartialRestrictionDisplayLog extends OthersLog {
    public SplitApkInstallPartialRestrictionDisplayLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_PARTIAL_RESTRICTION_DISPLAY", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // List order and duplicates are preserved; an empty list produces "gids": [], and a
            // null list throws NullPointerException.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        return obj;
    }
}
