/*
 * Builds the try-anyway click log for the partial restriction prompt, carrying only the game ids
 * under "gids".
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.util.List;

public class SplitApkInstallPartialRestrictionTryAnywayClickLog extends OthersLog {
    public SplitApkInstallPartialRestrictionTryAnywayClickLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_PARTIAL_RESTRICTION_TRY_ANYWAY_CLICK", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // Each id is appended in list order, repeats included; an empty list gives an empty
            // array, and a null list throws NullPointerException.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        return obj;
    }
}
