/*
 * Logs MESSAGE_TAB_CLICK with the tab number as an integer tab field. The constructor does not
 * range-check the value.
 */
package com.netease.uu.model.log.community;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class MessageTabClickLog extends OthersLog {
    private static JsonObject makeValue(int tab) {
        JsonObject value = new JsonObject();
        value.addProperty("tab", tab);
        return value;
    }

    public MessageTabClickLog(int tab) {
        super("MESSAGE_TAB_CLICK", makeValue(tab));
    }
}
