/*
 * Logs "ONECLICK_LOGIN_FALLBACK_SMSCODE" with the integer carrier and an error message.
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OneClickLoginFallbackSmsLog extends OthersLog {

    private static JsonObject makeParam(int carrier, String errorMessage) {
        JsonObject param = new JsonObject();
        param.addProperty("carrier", carrier);
        // Gson's addProperty stores a null message as JSON null, so the key is always present.
        param.addProperty("error_message", errorMessage);
        return param;
    }

    public OneClickLoginFallbackSmsLog(int carrier, String errorMessage) {
        super("ONECLICK_LOGIN_FALLBACK_SMSCODE", makeParam(carrier, errorMessage));
    }
}
