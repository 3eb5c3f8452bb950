/*
 * Logs an expand or collapse click on a game's change log, sending the game id and the action as a
 * two-field JSON object.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickChangeLogLog extends BaseLog {
    public ClickChangeLogLog(String gid, @Type String type) {
        super("CLICK_CHANGE_LOG", makeValue(gid, type));
    }

    /**
     * Both keys are always present; a null argument becomes a JSON null value.
     */
    private static JsonElement makeValue(String gid, @Type String type) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("type", type);
        return object;
    }

    /**
     * Holds the action strings expected for the type argument.
     */
    public @interface Type {
        String EXPAND = "expand";
        String COLLAPSE = "collapse";
    }
}
