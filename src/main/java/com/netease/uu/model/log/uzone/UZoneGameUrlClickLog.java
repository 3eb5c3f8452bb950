/*
 * Records a click on a game's link, sending the game id under "gid" along with a fixed event name
 * to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class UZoneGameUrlClickLog extends OthersLog {

    public UZoneGameUrlClickLog(String gid) {
        super("U_ZONE_GAME_URL_CLICK", makeValue(gid));
    }

    /**
     * A new single-key payload is built for each log.
     */
    private static JsonObject makeValue(String gid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        return jsonObject;
    }
}
