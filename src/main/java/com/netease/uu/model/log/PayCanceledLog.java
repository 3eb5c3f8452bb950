/*
 * Records a PAY_CANCELED event whose payload names the payment method under the key method.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class PayCanceledLog extends BaseLog {
    public PayCanceledLog(String method) {
        super("PAY_CANCELED", makeValue(method));
    }

    private static JsonElement makeValue(String method) {
        return Strings.jsonObjectOf("method", method);
    }
}
