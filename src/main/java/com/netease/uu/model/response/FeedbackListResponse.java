package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.Feedback;

import java.util.ArrayList;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class FeedbackListResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("callback_id")
    @Nullable
    public String callbackId;

    @JsonField
    @JsonKey("result")
    public ArrayList<Feedback> result;

    /**
     * callbackId is optional. Only the result entries are validated.
     */
    @Override
    public boolean isValid() {
        return DataChecks.allValid(result);
    }
}
