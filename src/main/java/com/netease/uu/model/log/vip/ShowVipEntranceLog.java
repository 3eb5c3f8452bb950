/*
 * Records that a VIP entrance was shown, sending BaseLog a fixed event name and the entrance id
 * under "id".
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ShowVipEntranceLog extends BaseLog {

    public ShowVipEntranceLog(String id) {
        super("SHOW_VIP_ENTRANCE", makeValue(id));
    }

    /**
     * A new object is built per call, holding only the id.
     */
    private static JsonObject makeValue(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        return jsonObject;
    }
}
