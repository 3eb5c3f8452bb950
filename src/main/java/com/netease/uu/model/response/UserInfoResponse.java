package com.netease.uu.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.model.UserInfo;

import json.JsonField;
import json.JsonKey;

import data.JsonConverter;

import static util.DataChecks.isValidItem;

public class UserInfoResponse extends UUNetworkResponse {
    
    @JsonField @JsonKey("user_info")
    public UserInfo userInfo;
    
    @JsonField @JsonKey("nickname_failed_type")
    public @Nullable String failedType;
    
    @Override
    public boolean isValid() {
        return isValidItem(userInfo);
    }
    
    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
