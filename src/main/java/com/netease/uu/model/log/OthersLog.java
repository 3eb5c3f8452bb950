/*
 * Files many events under the single OTHERS key by writing each event type into the value's type
 * property.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class OthersLog extends BaseLog {

    /**
     * Changes the passed object itself; any existing type property is overwritten.
     */
    private static JsonElement makeValue(String type, JsonObject value) {
        value.addProperty("type", type);
        return value;
    }

    public OthersLog(String type) {
        this(type, new JsonObject());
    }

    public OthersLog(String type, JsonObject value) {
        super(OTHERS, makeValue(type, value));
    }
}
