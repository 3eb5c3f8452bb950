/*
 * Label with an optional link, parsed by Gson; isValid requires only that text passes
 * ValidationHelper.isNotEmpty, so uri may stay null.
 */
package com.netease.uu.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Button implements Validatable {
    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("uri")
    @Nullable
    public String uri;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(text);
    }
}
