/*
 * Records a finished game uninstall by passing a fixed event name and a payload holding only the
 * game id to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class UZoneGameUninstallSuccessLog extends OthersLog {

    public UZoneGameUninstallSuccessLog(String gid) {
        super("U_ZONE_GAME_UNINSTALL_SUCCESS", makeValue(gid));
    }

    /**
     * The payload has exactly one key, "gid", with the given string.
     */
    private static JsonObject makeValue(String gid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        return jsonObject;
    }
}
