/*
 * Holds treasure boxes and a shared url. After invalid boxes are removed, the url is required only
 * if any box remains, so an empty result passes without it.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.treasure.TreasureBox;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class TreasureBoxResponse extends UUNetworkResponse {
    @SerializedName("treasure_boxes")
    @Expose
    public List<TreasureBox> treasureBoxes;

    @SerializedName("url")
    @Expose
    public String url;

    @Override
    public boolean isValid() {
        treasureBoxes = ValidationHelper.removeInvalid(treasureBoxes, "无效的宝箱信息: ");
        return treasureBoxes.isEmpty() || ValidationHelper.isNotEmpty(url);
    }
}
