/*
 * Carries the newest coupon id; a null id is accepted, while an empty string is rejected.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewestCouponResponse extends UUNetworkResponse {
    @SerializedName("id")
    @Expose
    public String id;

    @Override
    public boolean isValid() {
        return null == id || id.length() != 0;
    }
}
