/*
 * Holds one treasure-box user that Gson fills from the id, avatar and mobile keys; isValid asks
 * ValidationHelper.allNotEmpty about all three fields together.
 */
package com.netease.uu.model.treasure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class Member implements Validatable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("mobile")
    public String mobile;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(id, avatar, mobile);
    }

    @Override
    public String toString() {
        // Appends DebugInfoSerializer's text for this object after the default Object identity
        // string.
        return super.toString() + new DebugInfoSerializer().serialize(this);
    }
}
