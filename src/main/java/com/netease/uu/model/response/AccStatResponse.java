/*
 * Response with an optional alert: a null alert passes, while a present alert must pass
 * ValidationHelper.isValid.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Alert;

import lib.core.base.common.util.ValidationHelper;

public class AccStatResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("alert")
    public Alert alert;

    @Override
    public boolean isValid() {
       return alert != null ? ValidationHelper.isValid(alert) : true;
    }
}
