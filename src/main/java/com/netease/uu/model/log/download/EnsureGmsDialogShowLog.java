/*
 * Builds the ENSURE_GMS_DIALOG_SHOW event as an OthersLog. Its public makeParam also builds the
 * values of the cancel-click and continue-click events.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class EnsureGmsDialogShowLog extends OthersLog {
    public EnsureGmsDialogShowLog(String gid, String helperStatus, String scene) {
        super("ENSURE_GMS_DIALOG_SHOW", makeParam(gid, helperStatus, scene));
    }

    /**
     * Returns an object with gid, helper_status and scene. Because it is shared, changing its keys
     * changes all three dialog events.
     */
    public static JsonObject makeParam(String gid, String helperStatus, String scene) {
        JsonObject jo = Strings.jsonObjectWithTwo("gid", gid, "helper_status", helperStatus);
        jo.addProperty("scene", scene);
        return jo;
    }
}
