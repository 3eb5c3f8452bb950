/*
 * Feedback list response, valid exactly when every entry in result passes
 * ValidationHelper.allValid; callbackId may be null and is never checked.
 */
package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.model.Feedback;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class FeedbackListResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("callback_id")
    @Nullable
    public String callbackId;

    @Expose
    @SerializedName("result")
    public ArrayList<Feedback> result;

    @Override
    public boolean isValid() {
        return ValidationHelper.allValid(result);
    }
}
