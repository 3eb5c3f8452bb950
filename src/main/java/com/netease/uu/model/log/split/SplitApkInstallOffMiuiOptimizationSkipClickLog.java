/*
 * Builds the skip click log for the optimization-off flow, carrying the game ids and three device
 * flags. The event name ends in SKIP_CONTINUE_CLICK, which is longer than the class name.
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import lib.app.device.utils.DeveloperOptionsUtils;
import lib.app.device.utils.MiuiUtils;

import java.util.List;

public class SplitApkInstallOffMiuiOptimizationSkipClickLog extends OthersLog {
    public SplitApkInstallOffMiuiOptimizationSkipClickLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_OFF_MIUI_OPTIMIZATION_SKIP_CONTINUE_CLICK", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // Ids keep their list order, including repeats; an empty list gives an empty array,
            // and a null list throws NullPointerException.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        // All three flags are fixed when this object is built and are not refreshed later.
        obj.addProperty("is_miui_11", MiuiUtils.isMiui11());
        obj.addProperty("is_developer_options_jumpable", DeveloperOptionsUtils.isDeveloperOptionsJumpable());
        obj.addProperty("is_developer_options_enabled", DeveloperOptionsUtils.isDeveloperOptionsEnabled());
        return obj;
    }
}
