/*
 * Emits CLEAN_GP_DATA_DIALOG_DISPLAY, whose value is just the gid object built by
 * Strings.singleProperty.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class CleanGPDataDialogDisplayLog extends OthersLog {

    public CleanGPDataDialogDisplayLog(String gid) {
        super("CLEAN_GP_DATA_DIALOG_DISPLAY", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.singleProperty("gid", gid);
    }
}
