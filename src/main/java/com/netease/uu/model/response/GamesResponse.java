/*
 * Holds a game list with its category names; the response fails only when the category list is
 * rejected, while invalid games are filtered out of list and never make it fail.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class GamesResponse extends UUNetworkResponse {
    @SerializedName("category")
    @Expose
    public ArrayList<String> category;

    @SerializedName("list")
    @Expose
    public List<Game> list;

    @Override
    public boolean isValid() {
        if (!ValidationHelper.isValidStringList(category)) {
            return false;
        }
        list = ValidationHelper.removeInvalid(list, "无效游戏: ");
        return true;
    }
}
