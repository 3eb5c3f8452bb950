/*
 * Response carrying a token and a url; both must be non-empty for it to count as valid.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class FpTokenResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("url")
    public String url;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(token, url);
    }
}
