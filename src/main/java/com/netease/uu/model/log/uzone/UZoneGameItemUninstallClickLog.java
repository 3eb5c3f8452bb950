/*
 * Records a click on a game item's uninstall action, giving OthersLog a fixed event name and a
 * JSON object holding the gid.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class UZoneGameItemUninstallClickLog extends OthersLog {

    public UZoneGameItemUninstallClickLog(String gid) {
        super("U_ZONE_GAME_ITEM_UNINSTALL_CLICK", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
