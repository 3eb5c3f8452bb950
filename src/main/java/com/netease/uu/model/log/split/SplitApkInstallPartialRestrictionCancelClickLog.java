/*
 * Builds the cancel click log for the partial restriction prompt, carrying only the game ids as a
 * JSON array under "gids".
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import java.util.List;

public class SplitApkInstallPartialRestrictionCancelClickLog extends OthersLog {
    public SplitApkInstallPartialRestrictionCancelClickLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_PARTIAL_RESTRICTION_CANCEL_CLICK", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // Ids keep their list order and duplicates; an empty list produces "gids": [], and a
            // null list throws NullPointerException in the loop.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        return obj;
    }
}
