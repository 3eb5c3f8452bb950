/*
 * Records a successful Google sign-in, passing a fixed event name and a payload of the game id and
 * the given "via" string to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class UZoneGoogleLoginSuccessLog extends OthersLog {

    public UZoneGoogleLoginSuccessLog(String gid, String via) {
        super("U_ZONE_GOOGLE_LOGIN_SUCCESS", makeParams(gid, via));
    }

    /**
     * Both values are stored as given, under "gid" and "via".
     */
    private static JsonObject makeParams(String gid, String via) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gid", gid);
        jsonObject.addProperty("via", via);
        return jsonObject;
    }
}
