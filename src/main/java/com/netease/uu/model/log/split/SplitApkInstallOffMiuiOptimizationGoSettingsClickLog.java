/*
 * Builds the go-settings click log for the same optimization-off flow, with the same payload as
 * the display log: the game ids plus three device flags.
 */
package com.netease.uu.model.log.split;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import lib.app.device.utils.DeveloperOptionsUtils;
import lib.app.device.utils.MiuiUtils;

import java.util.List;

public class SplitApkInstallOffMiuiOptimizationGoSettingsClickLog extends OthersLog {
    public SplitApkInstallOffMiuiOptimizationGoSettingsClickLog(List<String> gids) {
        super("SPLIT_APK_INSTALL_OFF_MIUI_OPTIMIZATION_GO_SETTINGS_CLICK", makeValue(gids));
    }

    private static JsonObject makeValue(List<String> gids) {
        final JsonObject obj = new JsonObject();
        JsonArray gidsJA = new JsonArray();
        for (String gid : gids) {
            // List order and duplicates are kept; an empty list yields "gids": [], and a null list
            // throws NullPointerException in the loop.
            gidsJA.add(gid);
        }
        obj.add("gids", gidsJA);
        // The three flags are read when the log is built, so state changed later in settings is
        // not reflected.
        obj.addProperty("is_miui_11", MiuiUtils.isMiui11());
        obj.addProperty("is_developer_options_jumpable", DeveloperOptionsUtils.isDeveloperOptionsJumpable());
        obj.addProperty("is_developer_options_enabled", DeveloperOptionsUtils.isDeveloperOptionsEnabled());
        return obj;
    }
}
