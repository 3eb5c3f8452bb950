package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

public class CodeResponse extends UUNetworkResponse {
    @JsonKey("lock_period")
    @JsonField
    public long lockPeriod;

    @Override
    public boolean isValid() {
        // Needs status exactly "ok" and a positive lock period. Zero or a negative value fails.
        return status != null && status.equals("ok") && lockPeriod > 0;
    }
}
