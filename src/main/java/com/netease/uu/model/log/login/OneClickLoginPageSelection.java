/*
 * Logs "ONECLICK_LOGIN_PAGE_SELECTION" with the caller's integer under "result", sent as given
 * rather than mapped from a boolean as the result logs do.
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OneClickLoginPageSelection extends OthersLog {

    private static JsonObject makeValue(int result) {
        JsonObject value = new JsonObject();
        value.addProperty("result", result);
        return value;
    }

    public OneClickLoginPageSelection(int result) {
        super("ONECLICK_LOGIN_PAGE_SELECTION", makeValue(result));
    }
}
