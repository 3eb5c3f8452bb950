/*
 * Logs a click on a gift's receive button, with the game id, the gift id and whether the gift was
 * received.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickGiftReceiveLog extends BaseLog {
    public ClickGiftReceiveLog(String gid, int id, boolean received){
        super("CLICK_GIFT_RECEIVE", makeValue(gid, id, received));
    }

    /**
     * With gid "g1", id 5 and received false the payload is {"gid":"g1","id":5,"received":false}.
     */
    private static JsonElement makeValue(String gid, int id, boolean received) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("id", id);
        object.addProperty("received", received);
        return object;
    }
}
