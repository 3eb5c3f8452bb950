/*
 * Records a MARQUEE event with a marquee id, where it appeared and what happened to it, stored
 * under id, type and status.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.base.json.Strings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MarqueeLog extends BaseLog {
    /**
     * Source-retention holders of status strings; the constructor takes plain strings, so nothing
     * checks a value against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        String DISPLAY = "display";
        String CLICK = "click";
        String CLOSE = "close";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String UZONE = "u_zone";
        String BOOST_DETAIL = "boost_detail";
        String BOOST_LIST = "boost_list";
        String GAME_DETAIL = "game_detail";
    }

    public MarqueeLog(String id, String type, String status) {
        super("MARQUEE", makeValue(id, type, status));
    }

    private static JsonElement makeValue(String id, String type, String status) {
        JsonObject jsonObject = Strings.jsonObjectOfPairs("id", id, "type", type);
        jsonObject.addProperty("status", status);
        return jsonObject;
    }
}
