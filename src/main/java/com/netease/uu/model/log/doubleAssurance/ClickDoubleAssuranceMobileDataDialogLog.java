/*
 * Logs DUAL_CHANNEL_MOBILE_DATA_AUTH_BUTTON with the caller's boolean choice under the key value,
 * sent through BaseLog rather than OthersLog.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickDoubleAssuranceMobileDataDialogLog extends BaseLog {

    public ClickDoubleAssuranceMobileDataDialogLog(boolean value) {
        super("DUAL_CHANNEL_MOBILE_DATA_AUTH_BUTTON", makeValue(value));
    }

    private static JsonElement makeValue(boolean value) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        return object;
    }
}
