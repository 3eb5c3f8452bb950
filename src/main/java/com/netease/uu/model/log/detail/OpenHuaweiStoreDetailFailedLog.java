/*
 * Logs a failure to open a game's page in an external app store, recording the game id and the
 * store's own id for that game.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OpenHuaweiStoreDetailFailedLog extends OthersLog {
    public OpenHuaweiStoreDetailFailedLog(String gid, String huaweiStoreId) {
        super("OPEN_HUAWEI_STORE_DETAIL_FAILED", makeParam(gid, huaweiStoreId));
    }

    /**
     * Both keys are sent even if a value is null, as JSON null.
     */
    private static JsonObject makeParam(String gid, String huaweiStoreId) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("huawei_store_id", huaweiStoreId);
        return object;
    }
}
