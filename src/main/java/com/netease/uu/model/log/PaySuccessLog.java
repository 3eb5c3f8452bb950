/*
 * Records a PAY_SUCCESS event whose payload names the payment method under the key method.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class PaySuccessLog extends BaseLog {
    public PaySuccessLog(String method) {
        super("PAY_SUCCESS", makeValue(method));
    }

    private static JsonElement makeValue(String method) {
        return Strings.jsonObjectOf("method", method);
    }
}
