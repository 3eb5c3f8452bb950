/*
 * Feedback conversation response, valid only when type is non-empty and every conversation in
 * result passes validation.
 */
package com.netease.uu.model.response;

import com.netease.uu.model.FeedbackConversation;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class FeedbackConversationResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("callback_id")
    public String callbackId;

    @Expose
    @SerializedName("result")
    public ArrayList<FeedbackConversation> result;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("five_star")
    public int fiveStars;

    @Override
    public boolean isValid() {
        // callbackId and fiveStars play no part in this check.
        return ValidationHelper.isNotEmpty(type) && ValidationHelper.allValid(result);
    }
}
