package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

public class AccountStateResponse extends UUNetworkResponse {
    @JsonKey("is_default")
    @JsonField
    public boolean isDefault;

    /**
     * No field is checked, so any payload passes.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
