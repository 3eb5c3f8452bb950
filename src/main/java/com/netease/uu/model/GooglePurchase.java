/*
 * Holds a purchase receipt and its signature as Gson reads them from JSON. isValid leaves the
 * check of the two strings together to ValidationHelper.isValidPair.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class GooglePurchase implements Validatable {
    @Expose
    @SerializedName("receipt")
    public String receipt;

    @Expose
    @SerializedName("signature")
    public String signature;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValidPair(receipt, signature);
    }
}
