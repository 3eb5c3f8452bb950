/*
 * Holds a gift list; a null list becomes empty, invalid gifts are dropped, and the response passes
 * when ValidationHelper.isValidList accepts what remains.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Gift;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftListResponse extends UUNetworkResponse {
    @SerializedName("gifts")
    @Expose
    public List<Gift> gifts;

    @Override
    public boolean isValid() {
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        gifts = ValidationHelper.removeInvalid(gifts, "无效游戏礼包: ");
        return ValidationHelper.isValidList(gifts);
    }
}
