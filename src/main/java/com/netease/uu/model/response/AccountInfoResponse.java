package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.UserInfo;

import serialization.JsonField;
import serialization.JsonKey;

import util.DataChecks;

public class AccountInfoResponse extends UUNetworkResponse {
    @Nullable
    @JsonField
    @JsonKey("user_info")
    public UserInfo userInfo;

    /**
     * A missing user_info is accepted. Only a present one must pass its own validation.
     */
    @Override
    public boolean isValid() {
        if (userInfo != null) {
            return DataChecks.isValidItem(userInfo);
        } else {
            return true;
        }
    }
}
