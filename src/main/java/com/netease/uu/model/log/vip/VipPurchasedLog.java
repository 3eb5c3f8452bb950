/*
 * Records a VIP purchase by passing BaseLog the order id plus the price and currency when they
 * hold usable values.
 */
package com.netease.uu.model.log.vip;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class VipPurchasedLog extends BaseLog {

    public VipPurchasedLog(String orderId, float price, String currency) {
        super("VIP_PURCHASED", makeValue(orderId, price, currency));
    }

    /**
     * Price is written only when above zero, so 0, a negative value or NaN (the comparison fails)
     * leaves "price" out, while 9.99 is written. Currency is left out when TextUtils.isEmpty finds
     * it null or "".
     */
    private static JsonElement makeValue(String orderId, float price, String currency) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order_id", orderId);
        if (price > 0) {
            jsonObject.addProperty("price", price);
        }
        if (!TextUtils.isEmpty(currency)) {
            jsonObject.addProperty("currency", currency);
        }
        return jsonObject;
    }
}
