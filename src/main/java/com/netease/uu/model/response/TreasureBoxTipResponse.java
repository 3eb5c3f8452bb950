/*
 * Carries whether the treasure box bubble should show; any parsed value, true or false, is
 * accepted.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TreasureBoxTipResponse extends UUNetworkResponse {
    @SerializedName("show_bubble")
    @Expose
    public boolean showBubble;

    @Override
    public boolean isValid() {
        return true;
    }
}
