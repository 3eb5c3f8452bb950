/*
 * Records that the offline uninstall dialog was displayed, passing a fixed event name and a JSON
 * object with only the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameOfflineUninstallDialogDisplayLog extends OthersLog {

    public UZoneGameOfflineUninstallDialogDisplayLog(String gid) {
        super("U_ZONE_GAME_OFFLINE_UNINSTALL_DIALOG_DISPLAY", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
