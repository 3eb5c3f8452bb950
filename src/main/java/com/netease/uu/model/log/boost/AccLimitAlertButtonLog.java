package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

/**
 * Builds the "ACC_LIMIT_ALERT_BTN_CLICK" event. The object from Strings.jsonTwo holding gid and
 * title is extended with id and btn_type, so the payload has four properties.
 */
public class AccLimitAlertButtonLog extends OthersLog {
    public AccLimitAlertButtonLog(String gid, String title, String id, String btnType) {
        super("ACC_LIMIT_ALERT_BTN_CLICK", makeParam(gid, title, id, btnType));
    }

    private static JsonObject makeParam(String gid, String title, String id, String btnType) {
        JsonObject result = Strings.jsonTwo("gid", gid, "title", title);
        result.addProperty("id", id);
        result.addProperty("btn_type", btnType);
        return result;
    }
}
