/*
 * Logs MESSAGE_UNREAD_COUNT as a tab number plus a count. Both are stored as JSON integers exactly
 * as passed, including zero or negative values.
 */
package com.netease.uu.model.log.community;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class MessageUnreadCountLog extends OthersLog {
    private static JsonObject makeValue(int tab, int count) {
        JsonObject value = new JsonObject();
        value.addProperty("tab", tab);
        value.addProperty("count", count);
        return value;
    }

    public MessageUnreadCountLog(int tab, int count) {
        super("MESSAGE_UNREAD_COUNT", makeValue(tab, count));
    }
}
