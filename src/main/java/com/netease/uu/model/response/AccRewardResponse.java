/*
 * Response whose only payload is user_info, valid only when ValidationHelper accepts that
 * UserInfo.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.UserInfo;

import lib.core.base.common.util.ValidationHelper;

public class AccRewardResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("user_info")
    public UserInfo userInfo;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValid(userInfo);
    }
}
