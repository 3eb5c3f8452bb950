/*
 * Minimal game reference parsed from JSON; gid is read from the "id" key.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class SimpleGame implements Validatable {

    @Expose
    @SerializedName("id")
    public String gid;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    @Expose
    @SerializedName("jump_url")
    public String jumpUrl;

    @Override
    public boolean isValid() {
        // Requires gid, name and iconUrl to be non-empty; jumpUrl may be missing.
        return ValidationHelper.allNonEmpty(gid, name, iconUrl);
    }
}
