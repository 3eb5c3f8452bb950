/*
 * Records that the pay-try dialog was shown, passing BaseLog whether the user was logged in.
 */
package com.netease.uu.model.log.vip;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ShowPayTryDialogLog extends BaseLog {
    public ShowPayTryDialogLog(boolean logined) {
        super("SHOW_PAY_TRY_DIALOG", makeValue(logined));
    }

    /**
     * The flag is stored as a JSON boolean under "logined".
     */
    private static JsonObject makeValue(boolean logined) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("logined", logined);
        return jsonObject;
    }
}
