package com.netease.uu.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import serialization.JsonField;
import serialization.JsonKey;

import base.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class FeedbackReply implements Validatable {
    @JsonField
    @JsonKey("content")
    public String content;

    @JsonField
    @JsonKey("callback")
    public String callback;

    @JsonField
    @JsonKey("callback_id")
    public String callbackId;

    @JsonField
    @JsonKey("images")
    public ArrayList<String> images;

    @JsonField
    @JsonKey("feedback_id")
    public String feedbackId;

    @JsonField
    @JsonKey("network_type")
    public String networkType;

    /**
     * content, callback, callbackId and feedbackId are required and every image entry must be
     * non-empty; networkType is optional.
     */
    @Override
    public boolean isValid() {
        return DataChecks.allNotEmpty(content, callback, callbackId, feedbackId)
            && DataChecks.allNotEmptyInList(images);
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
