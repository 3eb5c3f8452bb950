/*
 * Emits CLEAN_GP_DATA_DIALOG_CLICK_IGNORED, whose value is the single gid property built by
 * Strings.singleProperty.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class CleanGPDataDialogClickIgnoredLog extends OthersLog {

    public CleanGPDataDialogClickIgnoredLog(String gid) {
        super("CLEAN_GP_DATA_DIALOG_CLICK_IGNORED", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.singleProperty("gid", gid);
    }
}
