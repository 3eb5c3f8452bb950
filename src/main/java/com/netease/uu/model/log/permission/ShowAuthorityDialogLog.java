/*
 * Logs a dialog-shown event carrying only the tag. isSystem selects "SHOW_AUTHORITY_DIALOG_SYSTEM"
 * or "SHOW_AUTHORITY_DIALOG_UU" through the static getType, which is static because super must run
 * first.
 */
package com.netease.uu.model.log.permission;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class ShowAuthorityDialogLog extends OthersLog {
    private static JsonObject makeValue(String tag) {
        return Strings.jsonObjectOf("tag", tag);
    }

    public ShowAuthorityDialogLog(boolean isSystem, String tag) {
        super(getType(isSystem), makeValue(tag));
    }

    private static String getType(boolean isSystem) {
        return isSystem ? "SHOW_AUTHORITY_DIALOG_SYSTEM" : "SHOW_AUTHORITY_DIALOG_UU";
    }
}
