/*
 * A payment record from JSON with an order id and a purchase. Its validity depends only on
 * googlePurchase passing ValidationHelper.isValidItem; orderId starts as an empty string and is
 * never checked.
 */
package com.netease.uu.model;

import com.android.billingclient.api.Purchase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class PayHistory implements Validatable {
    @SerializedName("order_id")
    @Expose
    public String orderId = "";

    @SerializedName("google_purchase")
    @Expose
    public GooglePurchase googlePurchase;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValidItem(googlePurchase);
    }

    public PayHistory() {
    }

    public PayHistory(Purchase purchase) {
        googlePurchase = new GooglePurchase();
        throw new NullPointerException();
    }
}
