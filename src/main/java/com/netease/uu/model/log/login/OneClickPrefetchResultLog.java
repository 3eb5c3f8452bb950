/*
 * Logs "ONECLICK_LOGIN_GET_PHONE_RESULT", a name that does not match the class, with the carrier,
 * a numeric result and an error message.
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OneClickPrefetchResultLog extends OthersLog {

    private static JsonObject makeParam(int carrier, boolean result, String errorMessage) {
        JsonObject param = new JsonObject();
        param.addProperty("carrier", carrier);
        // Uses the same 1/0 encoding as OneClickLoginResultLog, and Gson turns a null errorMessage
        // into JSON null.
        param.addProperty("result", result ? 1 : 0);
        param.addProperty("error_message", errorMessage);
        return param;
    }

    public OneClickPrefetchResultLog(int carrier, boolean result, String errorMessage) {
        super("ONECLICK_LOGIN_GET_PHONE_RESULT", makeParam(carrier, result, errorMessage));
    }
}
