/*
 * Logs a click on a game detail button, recording the game id, the button type, the entry source
 * and an optional group id.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickDetailButtonLog extends BaseLog {
    public ClickDetailButtonLog(String gid, String type, String from, String groupId) {
        super("CLICK_DETAIL_BUTTON", makeValue(gid, type, from, groupId));
    }

    /**
     * For example, a null groupId gives {"gid":..,"type":..,"from":..} with no group_id key, while
     * a null gid, type or from is still written, as JSON null.
     */
    private static JsonElement makeValue(String gid, String type, String from, String groupId) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("type", type);
        object.addProperty("from", from);
        if (groupId != null) {
            object.addProperty("group_id", groupId);
        }
        return object;
    }
}
