/*
 * Pairs a value with a list of keys from JSON. isValid replaces a missing key list with an empty
 * one before checking, so code that runs after validation can iterate key without a null check.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;

public class OperatorIp implements Validatable {
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("key")
    @Expose
    public ArrayList<String> key;

    @Override
    public boolean isValid() {
        if (key == null) {
            key = new ArrayList<>();
        }

        return ValidationHelper.isValidText(value) && ValidationHelper.isValidTextList(key);
    }
}
