/*
 * Coupon details read from JSON. Discount amounts and start and end times are kept as strings,
 * except discountPrice, which is a double. isValid checks only that id is non-empty, so any other
 * field may be absent; absent ints stay 0 and absent strings stay null.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class Coupon implements Validatable {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("subtitle")
    @Expose
    public String subtitle;

    @SerializedName("badge")
    @Expose
    public int badge;

    @SerializedName("discount_type")
    @Expose
    public int discountType;

    @SerializedName("discount")
    @Expose
    public String discount;

    @SerializedName("discount_value")
    @Expose
    public String discountValue;

    @SerializedName("start_time")
    @Expose
    public String startTime;

    @SerializedName("end_time")
    @Expose
    public String endTime;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("discount_price")
    @Expose
    public double discountPrice;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(id);
    }
}
