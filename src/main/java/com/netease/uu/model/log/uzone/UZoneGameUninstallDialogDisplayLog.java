/*
 * Records that the game-uninstall dialog was shown, sending the game id under "gid" with a fixed
 * event name to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class UZoneGameUninstallDialogDisplayLog extends OthersLog {

    public UZoneGameUninstallDialogDisplayLog(String gid) {
        super("U_ZONE_GAME_UNINSTALL_DIALOG_DISPLAY", makeValue(gid));
    }

    /**
     * A fresh object is built on each call, so log instances never share a payload.
     */
    private static JsonObject makeValue(String gid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        return jsonObject;
    }
}
