/*
 * Builds the back-to-app toast log for the optimization-off flow, sending the game ids and three
 * device flags in one object.
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import lib.app.device.utils.DeveloperOptionsUtils;
import lib.app.device.utils.MiuiUtils;

import java.util.List;

public class SplitApkInstallOffMiuiOptimizationToastBackToUULog extends OthersLog {
    public SplitApkInstallOffMiuiOptimizationToastBackToUULog(List<String> gids) {
        super("SPLIT_APK_INSTALL_OFF_MIUI_OPTIMIZATION_TOAST_BACK_TO_UU", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // Copies each id in list order, keeping duplicates; an empty list yields "gids": [],
            // and a null list throws NullPointerException.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        // The flags are read when the log is built, after the array has been added, and are stored
        // as JSON booleans.
        obj.addProperty("is_miui_11", MiuiUtils.isMiui11());
        obj.addProperty("is_developer_options_jumpable", DeveloperOptionsUtils.isDeveloperOptionsJumpable());
        obj.addProperty("is_developer_options_enabled", DeveloperOptionsUtils.isDeveloperOptionsEnabled());
        return obj;
    }
}
