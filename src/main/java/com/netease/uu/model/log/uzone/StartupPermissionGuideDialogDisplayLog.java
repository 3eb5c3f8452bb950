/*
 * Records that the startup permission guide dialog was displayed, giving OthersLog a fixed event
 * name and a JSON object with only the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class StartupPermissionGuideDialogDisplayLog extends OthersLog {
    public StartupPermissionGuideDialogDisplayLog(String gid) {
        super("STARTUP_PERMISSION_GUIDE_DIALOG_DISPLAY", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
