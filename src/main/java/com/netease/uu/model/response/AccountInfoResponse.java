/*
 * Server response that may carry the account's user_info; its validation depends only on that
 * optional object.
 */
package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class AccountInfoResponse extends UUNetworkResponse {
    @Nullable
    @Expose
    @SerializedName("user_info")
    public UserInfo userInfo;

    @Override
    public boolean isValid() {
        // An absent user_info is accepted, while a present one must pass its own item validation.
        if (userInfo != null) {
            return ValidationHelper.isValidItem(userInfo);
        } else {
            return true;
        }
    }
}
