/*
 * Server reply to placing a pay order, holding product, coupon, pay method and the weixinPayParams
 * and alipayParams payment parameters. Only orderId is checked, so every other field may be
 * absent.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.WeixinPayParams;

import lib.core.base.common.util.ValidationHelper;

public class PayOrderResponse extends UUNetworkResponse {
    @SerializedName("product_id")
    @Expose
    public String productId;

    @SerializedName("pay_method")
    @Expose
    public int payMethod;

    @SerializedName("coupon_id")
    @Expose
    public String couponId;

    @SerializedName("order_id")
    @Expose
    public String orderId;

    @SerializedName("weixinpay_params")
    @Expose
    public WeixinPayParams weixinPayParams;

    @SerializedName("alipay_params")
    @Expose
    public String alipayParams;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(orderId);
    }
}
