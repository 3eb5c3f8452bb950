/*
 * Logs every step of the install-from-local-uri permission dialog under one event name. The
 * behaviour value, not the event name, tells display, cancel, redownload and go-setting apart, and
 * it is stored beside the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InstallFromLocalUriPermissionDialogLog extends OthersLog {

    public InstallFromLocalUriPermissionDialogLog(String gid, String behaviour) {
        super("U_ZONE_INSTALL_FROM_LOCAL_URI_PERMISSION_DIALOG", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, String behaviour) {
        return Strings.jsonObjectOfTwo("gid", gid, "behaviour", behaviour);
    }

    /**
     * With source retention only, these four strings document the expected behaviour values
     * without any check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String DISPLAY = "display";
        String CANCEL = "cancel";
        String REDOWNLOAD = "redownload";
        String GO_SETTING = "go_setting";
    }
}
