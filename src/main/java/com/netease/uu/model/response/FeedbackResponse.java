package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class FeedbackResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("fid")
    public String fid;

    @Override
    public boolean isValid() {
        // Either a feedback id or an "ok" status is enough.
        return DataChecks.isNotEmpty(fid) || "ok".equals(status);
    }
}
