/*
 * Builds the button-click event for the offline uninstall dialog, storing the gid and whether the
 * user cancelled or confirmed.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UZoneGameOfflineUninstallDialogButtonClickLog extends OthersLog {

    public UZoneGameOfflineUninstallDialogButtonClickLog(String gid, @Behaviour String behaviour) {
        super("U_ZONE_GAME_OFFLINE_UNINSTALL_DIALOG_BUTTON_CLICK", makeValue(gid, behaviour));
    }

    private static JsonObject makeValue(String gid, @Behaviour String behaviour) {
        return Strings.jsonObjectOfTwo("gid", gid, "behaviour", behaviour);
    }

    /**
     * The annotation has source retention, so cancel and confirm are documented values that
     * nothing checks at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behaviour {
        String CANCEL = "cancel";
        String CONFIRM = "confirm";
    }
}
