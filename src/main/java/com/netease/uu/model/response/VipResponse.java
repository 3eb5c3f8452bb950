/*
 * Holds the VIP purchase page: user info, product list, raw JSON data and the allowed pay methods.
 * isValid rejects a missing or empty pay method list, any unknown pay method code, user info that
 * is present but fails validation, and product lists isValidList refuses; data is left unchecked.
 */
package com.netease.uu.model.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Product;
import com.netease.uu.model.UserInfo;

import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class VipResponse extends UUNetworkResponse {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
        int WECHAT_SDK = 99;
        int ALI_SDK = 2;
        int GOOGLE_PAY = 104;
    }

    @SerializedName("user_info")
    @Expose
    public UserInfo userInfo;

    @SerializedName("products")
    @Expose
    public ArrayList<Product> products;

    @SerializedName("data")
    @Expose
    public JsonElement data;

    @SerializedName("pay_method")
    @Expose
    public int[] payMethods;

    /**
     * Linear scan for GOOGLE_PAY; call it only after isValid has passed, which guarantees
     * payMethods is non-null and non-empty.
     */
    public boolean containGooglePayMethod() {
        for (int payMethod : payMethods) {
            if (payMethod == Method.GOOGLE_PAY) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValid() {
        if (payMethods == null || payMethods.length == 0) {
            return false;
        }
        // Every code must be one of the three Method constants: [2, 104] passes, while [2, 3]
        // fails at 3.
        for (int payMethod : payMethods) {
            if (!(payMethod == Method.WECHAT_SDK ||
                    payMethod == Method.ALI_SDK ||
                    payMethod == Method.GOOGLE_PAY)) {
                return false;
            }
        }
        return (userInfo == null || ValidationHelper.isValid(userInfo)) &&
                ValidationHelper.isValidList(products);
    }
}
