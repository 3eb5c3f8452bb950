/*
 * Wraps the VIP entrance data, starting from a new VipEntrance instance, and is valid only when
 * ValidationHelper accepts that entrance.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.VipEntrance;

import lib.core.base.common.util.ValidationHelper;

public class VipEntranceResponse extends UUNetworkResponse {
    @SerializedName("vip_entrance")
    @Expose
    public VipEntrance vipEntrance = new VipEntrance();

    @Override
    public boolean isValid() {
        return ValidationHelper.isValid(vipEntrance);
    }
}
