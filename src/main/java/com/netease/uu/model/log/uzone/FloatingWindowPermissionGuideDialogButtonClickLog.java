/*
 * Builds the log event for a button click in the floating-window permission guide dialog. The
 * constructor passes a fixed event name and a JSON object holding the gid and the chosen behaviour
 * to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FloatingWindowPermissionGuideDialogButtonClickLog extends OthersLog {

    public FloatingWindowPermissionGuideDialogButtonClickLog(String gid, @Behaviour String behaviour) {
        super("FLOATING_WINDOW_PERMISSION_GUIDE_DIALOG_BUTTON_CLICK", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, @Behaviour String behaviour) {
        return Strings.jsonObjectOfTwo("gid", gid, "behaviour", behaviour);
    }

    /**
     * The annotation has source retention, so the compiler drops it. These two strings only
     * document the expected behaviour values, and nothing checks them at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String GO_SETTING = "go_setting";
        String CANCEL = "cancel";
    }
}
