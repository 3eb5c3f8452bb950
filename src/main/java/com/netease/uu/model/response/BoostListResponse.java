/*
 * Response carrying a game list; isValid keeps only valid entries through filterValid and always
 * returns true, so even a list with no valid games is accepted.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class BoostListResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("list")
    public List<Game> list;

    @Override
    public boolean isValid() {
        list = ValidationHelper.filterValid(list, "无效加速列表: ");
        return true;
    }
}
