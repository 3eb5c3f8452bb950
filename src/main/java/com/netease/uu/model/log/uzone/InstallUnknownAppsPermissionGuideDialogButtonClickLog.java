/*
 * Builds the button-click event for the install-unknown-apps permission guide dialog, storing the
 * gid and the behaviour string in the JSON value given to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InstallUnknownAppsPermissionGuideDialogButtonClickLog extends OthersLog {
    public InstallUnknownAppsPermissionGuideDialogButtonClickLog(String gid, String behaviour) {
        super("INSTALL_UNKNOWN_APPS_PERMISSION_GUIDE_DIALOG_BUTTON_CLICK", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, String behaviour) {
        return Strings.jsonObjectOfTwo("gid", gid, "behaviour", behaviour);
    }

    /**
     * The annotation is kept only in source, so go_setting and cancel are a convention for
     * callers, not a check the running code makes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String GO_SETTING = "go_setting";
        String CANCEL = "cancel";
    }
}
