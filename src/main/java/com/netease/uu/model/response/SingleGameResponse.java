/*
 * Wraps one game returned by the server; the response is valid exactly when ValidationHelper
 * accepts that game.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;

import lib.core.base.common.util.ValidationHelper;

public class SingleGameResponse extends UUNetworkResponse {
    @SerializedName("game")
    @Expose
    public Game game;

    @Override
    public boolean isValid() {
        // 必须含有准确的数据
        return ValidationHelper.isValid(game);
    }
}
