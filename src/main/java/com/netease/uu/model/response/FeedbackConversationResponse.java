package com.netease.uu.model.response;

import com.netease.uu.model.FeedbackConversation;

import java.util.ArrayList;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class FeedbackConversationResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("callback_id")
    public String callbackId;

    @JsonField
    @JsonKey("result")
    public ArrayList<FeedbackConversation> result;

    @JsonField
    @JsonKey("type")
    public String type;

    @JsonField
    @JsonKey("five_star")
    public int fiveStars;

    /**
     * type must be non-empty and every entry must be valid. callbackId and fiveStars are not
     * checked.
     */
    @Override
    public boolean isValid() {
        return DataChecks.isNotEmpty(type) && DataChecks.allValid(result);
    }
}
