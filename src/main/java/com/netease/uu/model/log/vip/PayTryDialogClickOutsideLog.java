/*
 * Records a tap outside the pay-try dialog by passing BaseLog a fixed event name and whether the
 * user was logged in.
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class PayTryDialogClickOutsideLog extends BaseLog {
    public PayTryDialogClickOutsideLog(boolean logined) {
        super("PAY_TRY_DIALOG_CLICK_OUTSIDE", makeValue(logined));
    }

    /**
     * The flag is stored as a JSON boolean under "logined", not as a string.
     */
    private static JsonObject makeValue(boolean logined) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("logined", logined);
        return jsonObject;
    }
}
