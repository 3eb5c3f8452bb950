/*
 * Gson-mapped reply envelope that counts as valid only when its status field equals 200; isValid
 * does not look at the error text.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class BaseResponse implements Validatable {
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("error")
    public String error;

    @Override
    public boolean isValid() {
        return status == 200;
    }
}
