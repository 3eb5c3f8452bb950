/*
 * Records a tap on the receive button of the pay-try dialog, sending BaseLog the login state under
 * "logined".
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class PayTryDialogClickReceiveLog extends BaseLog {
    public PayTryDialogClickReceiveLog(boolean logined) {
        super("PAY_TRY_DIALOG_CLICK_RECEIVE", makeValue(logined));
    }

    /**
     * The boolean is kept as a JSON true or false value.
     */
    private static JsonObject makeValue(boolean logined) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("logined", logined);
        return jsonObject;
    }
}
