package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

/**
 * Builds the "ACC_LIMIT_ALERT" event. It starts from the gid and title pairs given by
 * Strings.jsonTwo and adds the id, the same fields as the button-click event minus btn_type.
 */
public class AccLimitAlertLog extends OthersLog {
    public AccLimitAlertLog(String gid, String title, String id) {
        super("ACC_LIMIT_ALERT", makeParam(gid, title, id));
    }

    private static JsonObject makeParam(String gid, String title, String id) {
        JsonObject result = Strings.jsonTwo("gid", gid, "title", title);
        result.addProperty("id", id);
        return result;
    }
}
