/*
 * Builds a log for a game that crashed after a split APK install succeeded, pairing the game id
 * with the device model.
 */
package com.netease.uu.model.log.split;

import android.os.Build;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class SplitApkInstallSuccessButGameCrashLog extends OthersLog {
    public SplitApkInstallSuccessButGameCrashLog(String gid) {
        super("SPLIT_APK_INSTALL_SUCCESS_BUT_GAME_CRASH", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        final JsonObject obj = Strings.jsonOf("gid", gid);
        // Build.MODEL is read when the log is built and stored next to gid, the same shape as the
        // install-failed log.
        obj.addProperty("model", Build.MODEL);
        return obj;
    }
}
