/*
 * Logs "ONECLICK_LOGIN_RESULT" with the carrier, the outcome and the retry count.
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OneClickLoginResultLog extends OthersLog {

    private static JsonObject makeParam(int carrier, boolean result, int retryTimes) {
        JsonObject param = new JsonObject();
        param.addProperty("carrier", carrier);
        // The boolean is sent as a number, true as 1 and false as 0, so the receiver sees an
        // integer rather than a JSON boolean.
        param.addProperty("result", result ? 1 : 0);
        param.addProperty("retry_times", retryTimes);
        return param;
    }

    public OneClickLoginResultLog(int carrier, boolean result, int retryTimes) {
        super("ONECLICK_LOGIN_RESULT", makeParam(carrier, result, retryTimes));
    }
}
