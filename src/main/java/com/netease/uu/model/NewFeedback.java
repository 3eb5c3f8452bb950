package com.netease.uu.model;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class NewFeedback extends FeedbackReply {
    @JsonField
    @JsonKey("type")
    public String type;

    @JsonField
    @JsonKey("contact")
    public String contact;

    @JsonField
    @JsonKey("error_code")
    public String errorCode;

    @JsonField
    @JsonKey("extra")
    public FeedbackExtra extra;

    /**
     * Adds required type and contact to the reply rules, and extra must pass
     * DataChecks.isValidItem.
     */
    @Override
    public boolean isValid() {
        return super.isValid()
            && DataChecks.allNotEmpty(type, contact)
            && DataChecks.isValidItem(extra);
    }
}
