/*
 * Result of receiving a gift; which fields are required depends on the gift's category, which is
 * read only after the gift itself passes ValidationHelper.isValid.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Gift;

import lib.core.base.common.util.ValidationHelper;

public class GiftReceiveResponse extends UUNetworkResponse {
    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("usage")
    @Expose
    public String usage;

    @SerializedName("begin_time")
    @Expose
    public long beginTime;

    @SerializedName("end_time")
    @Expose
    public long endTime;

    @SerializedName("gift")
    @Expose
    public Gift gift;

    @Override
    public boolean isValid() {
        if (!ValidationHelper.isValid(gift)) {
            return false;
        }
        if (gift.category == 1 || gift.category == 2) {
            // Categories 1 and 2 need code, usage and a positive time window whose end is strictly
            // later, so begin 100 with end 100 fails.
            return ValidationHelper.isNotEmpty(usage) && ValidationHelper.isNotEmpty(code)
                    && beginTime > 0 && endTime > 0 && endTime > beginTime;
        } else if (gift.category == 0) {
            return ValidationHelper.isNotEmpty(usage);
        }
        // Any category other than 0, 1 or 2 is rejected.
        return false;
    }
}
