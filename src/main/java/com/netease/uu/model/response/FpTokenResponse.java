package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class FpTokenResponse extends UUNetworkResponse {
    @JsonField
    @JsonKey("token")
    public String token;

    @JsonField
    @JsonKey("url")
    public String url;

    @Override
    public boolean isValid() {
        // Both token and url must be non-empty.
        return DataChecks.allNotEmpty(token, url);
    }
}
