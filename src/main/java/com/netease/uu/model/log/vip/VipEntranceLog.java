/*
 * Records a tap on a VIP entrance, sending BaseLog the entrance id, an optional jump URL and where
 * the tap came from.
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VipEntranceLog extends BaseLog {

    public VipEntranceLog(String id, String jumpUrl, @From String from) {
        super("VIP_ENTRANCE", makeValue(id, jumpUrl, from));
    }

    /**
     * A null jumpUrl leaves the "jump_url" key out entirely, but an empty string is still written;
     * "id" and "from" are always added.
     */
    private static JsonObject makeValue(String id , String jumpUrl, @From String from) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        if (jumpUrl != null) {
            jsonObject.addProperty("jump_url", jumpUrl);
        }
        jsonObject.addProperty("from", from);
        return jsonObject;
    }

    /**
     * The expected sources are "vip_button" and "card", and they are not enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        String VIP_BUTTON = "vip_button";
        String CARD = "card";
    }
}
