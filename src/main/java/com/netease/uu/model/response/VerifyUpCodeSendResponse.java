/*
 * Reply carrying a code and a mobile value; it is accepted only when both strings are non-empty,
 * with no check on their format.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static lib.core.base.common.util.ValidationHelper.isNotEmpty;

public class VerifyUpCodeSendResponse extends UUNetworkResponse {

    @Expose @SerializedName("code")
    public String code;

    @Expose @SerializedName("mobile")
    public String mobile;

    @Override
    public boolean isValid() {
        return isNotEmpty(code) && isNotEmpty(mobile);
    }
}
