/*
 * Coupon list response with a display_use flag; ValidationHelper.isValidList must accept the whole
 * coupons list, otherwise the response is rejected rather than trimmed.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Coupon;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;

public class CouponsResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("coupons")
    public ArrayList<Coupon> coupons;

    @Expose
    @SerializedName("display_use")
    public boolean displayUse;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValidList(coupons);
    }
}
