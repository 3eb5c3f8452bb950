package com.netease.uu.model.response;

import serialization.JsonField;
import serialization.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

/**
 * The wrapped result's own validation decides whether the whole response is valid.
 */
public class CommentProxyResponse<T extends Validatable> extends UUNetworkResponse {
    @JsonKey("result")
    @JsonField
    public T result;

    @Override
    public boolean isValid() {
        return DataChecks.isValidItem(result);
    }
}
