/*
 * Builds a log for a display event in the optimization-off flow, sending the game ids together
 * with three device flags. All three flags are read at the moment the log object is built.
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import lib.app.device.utils.DeveloperOptionsUtils;
import lib.app.device.utils.MiuiUtils;

import java.util.List;

public class SplitApkInstallOffMiuiOptimizationDisplayLog extends OthersLog {
    public SplitApkInstallOffMiuiOptimizationDisplayLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_OFF_MIUI_OPTIMIZATION_DISPLAY", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // Copies the ids in list order and keeps duplicates; an empty list gives an empty
            // array, and a null list throws NullPointerException.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        // The three boolean flags are evaluated now, when the log is built, so they show device
        // state at construction time.
        obj.addProperty("is_miui_11", MiuiUtils.isMiui11());
        obj.addProperty("is_developer_options_jumpable", DeveloperOptionsUtils.isDeveloperOptionsJumpable());
        obj.addProperty("is_developer_options_enabled", DeveloperOptionsUtils.isDeveloperOptionsEnabled());
        return obj;
    }
}
