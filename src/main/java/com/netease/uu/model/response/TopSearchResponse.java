/*
 * Holds the list of top searched games; isValid drops invalid games and always returns true, and
 * SearchResponse builds its own check on this one.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class TopSearchResponse extends UUNetworkResponse {
    @SerializedName("list")
    @Expose
    public List<Game> games;

    @Override
    public boolean isValid() {
        games = ValidationHelper.removeInvalid(games, "无效的搜素热门游戏: ");
        return true;
    }
}
