/*
 * Result of verifying a payment: status, price, retry delay and, on success, the updated user
 * info.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.UserInfo;

import lib.core.base.common.util.ValidationHelper;

public class PayVerifyResponse extends UUNetworkResponse {
    /**
     * The status codes skip 4; a value not listed here still passes isValid, because only
     * PAY_STATUS_SUCCESS adds a requirement.
     */
    public static final int PAY_STATUS_SUCCESS = 0;// 支付成功
    public static final int PAY_STATUS_RETRY = 1;// 需要重试
    public static final int PAY_STATUS_FAILED = 2;// 支付失败
    public static final int PAY_STATUS_REFUND = 3;// 支付已经退款
    public static final int PAY_STATUS_CANCEL = 5;// 订单已取消

    @SerializedName("order_id")
    @Expose
    public String orderId;

    @SerializedName("pay_status")
    @Expose
    public int payStatus;

    @SerializedName("user_info")
    @Expose
    public UserInfo userInfo;

    @SerializedName("price")
    @Expose
    public float price;

    @SerializedName("retry_delay_time")
    @Expose
    public long retryDelayTime;

    @Override
    public boolean isValid() {
        // A successful payment must bring user info that ValidationHelper accepts; retry, failure,
        // refund and cancel replies need nothing more.
        if (payStatus == PAY_STATUS_SUCCESS) {
            return ValidationHelper.isValid(userInfo);
        }
        return true;
    }
}
