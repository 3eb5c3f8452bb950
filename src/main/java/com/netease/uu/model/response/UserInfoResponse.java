/*
 * Wraps a user profile reply. Validity depends only on userInfo passing its own check, so
 * failedType may be null or absent.
 */
package com.netease.uu.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;

import static lib.core.base.common.util.ValidationHelper.isValidItem;

public class UserInfoResponse extends UUNetworkResponse {
    
    @Expose @SerializedName("user_info")
    public UserInfo userInfo;
    
    @Expose @SerializedName("nickname_failed_type")
    public @Nullable String failedType;
    
    @Override
    public boolean isValid() {
        return isValidItem(userInfo);
    }
    
    /**
     * Returns the JSON alone, without the class-and-hash prefix that the base toString adds.
     */
    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
