/*
 * Generic wrapper whose result field holds a nested Validatable payload of type T; the whole
 * response is valid exactly when that result passes ValidationHelper.isValidItem.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class CommentProxyResponse<T extends Validatable> extends UUNetworkResponse {
    @SerializedName("result")
    @Expose
    public T result;

    @Override
    public boolean isValid() {
        return ValidationHelper.isValidItem(result);
    }
}
