/*
 * Records that the floating-window permission guide dialog was shown, passing a fixed event name
 * and a JSON object holding only the gid to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class FloatingWindowPermissionGuideDialogDisplayLog extends OthersLog {

    public FloatingWindowPermissionGuideDialogDisplayLog(String gid) {
        super("FLOATING_WINDOW_PERMISSION_GUIDE_DIALOG_DISPLAY", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
