/*
 * Reply carrying a code, a target and a country code; it is accepted only when all three strings
 * are non-empty, so any missing one rejects it.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static lib.core.base.common.util.ValidationHelper.allNotEmpty;

public class UpCodeResponse extends UUNetworkResponse {

    @Expose @SerializedName("code")
    public String code;

    @Expose @SerializedName("country_code")
    public String countryCode;

    @Expose @SerializedName("to")
    public String to;

    @Override
    public boolean isValid() {
        return allNotEmpty(code, to, countryCode);
    }
}
