/*
 * Records a tap on the X of the pay-try dialog, giving BaseLog a fixed event name and the login
 * state.
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class PayTryDialogClickXLog extends BaseLog {
    public PayTryDialogClickXLog(boolean logined) {
        super("PAY_TRY_DIALOG_CLICK_X", makeValue(logined));
    }

    /**
     * The payload is a single JSON boolean under "logined".
     */
    private static JsonObject makeValue(boolean logined) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("logined", logined);
        return jsonObject;
    }
}
