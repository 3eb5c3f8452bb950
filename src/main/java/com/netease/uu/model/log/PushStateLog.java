/*
 * Logs whether push notifications are enabled, as an OTHERS event of type PUSH_STATE.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

public class PushStateLog extends OthersLog {

    private static JsonObject makeValue(boolean enable) {
        JsonObject value = new JsonObject();
        value.addProperty("enable", enable);
        return value;
    }

    public PushStateLog(boolean enable) {
        super("PUSH_STATE", makeValue(enable));
    }
}
