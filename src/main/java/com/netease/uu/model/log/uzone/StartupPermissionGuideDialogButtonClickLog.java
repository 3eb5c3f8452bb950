/*
 * Builds the button-click event for the startup permission guide dialog, storing the gid and which
 * button was pressed in the JSON value passed to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StartupPermissionGuideDialogButtonClickLog extends OthersLog {
    public StartupPermissionGuideDialogButtonClickLog(String gid, @Behaviour String behaviour) {
        super("STARTUP_PERMISSION_GUIDE_DIALOG_BUTTON_CLICK", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, @Behaviour String behaviour) {
        return Strings.jsonObjectOfTwo("gid", gid, "behaviour", behaviour);
    }

    /**
     * This annotation is discarded by the compiler, so the two constants only document the
     * behaviour values callers are expected to pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String GO_SETTING = "go_setting";
        String CANCEL = "cancel";
    }
}
