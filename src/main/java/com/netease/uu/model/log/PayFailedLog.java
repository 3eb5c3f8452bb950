/*
 * Records a PAY_FAILED event whose payload holds the payment method and the failure reason, under
 * method and reason.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class PayFailedLog extends BaseLog {
    public PayFailedLog(String method, String reason) {
        super("PAY_FAILED", makeValue(method, reason));
    }

    private static JsonElement makeValue(String method, String reason) {
        return Strings.jsonObjectOfPairs("method", method, "reason", reason);
    }
}
