/*
 * Logs an attempt to open a game's external store detail page, sending only the game id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OpenHuaweiStoreDetailLog extends OthersLog {
    public OpenHuaweiStoreDetailLog(String gid) {
        super("OPEN_HUAWEI_STORE_DETAIL", makeParam(gid));
    }

    /**
     * gid is always present, as JSON null when null is passed.
     */
    private static JsonObject makeParam(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
