/*
 * Builds a log for a failed split APK install, pairing the game id with the device model.
 */
package com.netease.uu.model.log.split;

import android.os.Build;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class SplitApkInstallFailedLog extends OthersLog {
    public SplitApkInstallFailedLog(String gid) {
        super("SPLIT_APK_INSTALL_FAILED", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        final JsonObject obj = Strings.jsonOf("gid", gid);
        // Build.MODEL is the platform's device model string, read when the log is built; it is
        // added after gid in the same object.
        obj.addProperty("model", Build.MODEL);
        return obj;
    }
}
