/*
 * Gson-mapped leaderboard entry that pairs a Game with its list of Label tags.
 */
package com.netease.uu.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;
import com.netease.uu.model.Label;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class Leaderboard implements Validatable {
    @SerializedName("game")
    @Expose
    public Game game;

    @SerializedName("tags")
    @Expose
    public List<Label> tags;

    @Override
    public boolean isValid() {
        // Side effect: tags is replaced by the filtered list even when the game then proves
        // invalid. Callers see the filtered list after any isValid call, and tags never affect the
        // returned result.
        tags = ValidationHelper.filterInvalid(tags, "无效的标签信息: ");
        return ValidationHelper.isValid(game);
    }
}
