/*
 * Holds a leaderboard list with a display style. isValid never rejects: it filters out invalid
 * leaderboards and forces style to one of the two constants.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.leaderboard.Leaderboard;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class LeaderboardListResponse extends UUNetworkResponse {
    public static final String STYLE_NORMAL = "normal";
    public static final String STYLE_SPECIAL = "special";

    @SerializedName("style")
    @Expose
    public String style;

    @SerializedName("games")
    @Expose
    public java.util.List<Leaderboard> leaderboards;

    @Override
    public boolean isValid() {
        // A null or unknown style, such as "grid", falls back to STYLE_NORMAL.
        if (!STYLE_NORMAL.equals(style) && !STYLE_SPECIAL.equals(style)) {
            style = STYLE_NORMAL;
        }
        leaderboards = ValidationHelper.removeInvalid(leaderboards, "无效的排行榜信息: ");
        return true;
    }
}
