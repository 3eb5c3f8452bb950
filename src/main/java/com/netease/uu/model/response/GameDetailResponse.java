/*
 * Wraps the game detail returned by the server and accepts the response only when ValidationHelper
 * accepts that detail object.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.GameDetail;

import lib.core.base.common.util.ValidationHelper;

public class GameDetailResponse extends UUNetworkResponse {
    @SerializedName("detail")
    @Expose
    public GameDetail gameDetail;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValid(gameDetail);
    }
}
