/*
 * Category read from JSON. It is valid only with a non-negative id and a name that
 * ValidationHelper.isNotEmpty accepts, so id 0 is allowed.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class Category implements Validatable {
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("name")
    @Expose
    public String name;

    @Override
    public boolean isValid() {
        return id >= 0 && ValidationHelper.isNotEmpty(name);
    }
}
