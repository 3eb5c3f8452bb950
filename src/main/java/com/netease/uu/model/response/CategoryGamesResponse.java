/*
 * Page of games with has_next and use_cache flags; isValid filters the games down to valid entries
 * and always returns true, so an empty page is accepted.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class CategoryGamesResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("list")
    public List<Game> games;

    @Expose
    @SerializedName("has_next")
    public boolean hasNext;

    @Expose
    @SerializedName("use_cache")
    public boolean useCache;

    @Override
    public boolean isValid() {
        games = ValidationHelper.filterValid(games, "无效的分类游戏: ");
        return true;
    }
}
