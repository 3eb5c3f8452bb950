/*
 * Response holding the is_default account flag; isValid returns true unconditionally, so any
 * parsed instance is accepted.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountStateResponse extends UUNetworkResponse {
    @SerializedName("is_default")
    @Expose
    public boolean isDefault;

    @Override
    public boolean isValid() {
        return true;
    }
}
