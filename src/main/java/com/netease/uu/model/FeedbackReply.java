/*
 * Reply to an existing feedback thread that toString serializes to JSON through JsonConverter.
 * isValid requires content, callback, callbackId and feedbackId to pass allNotEmpty and hands the
 * images list to allNotEmpty; networkType is not checked. NewFeedback extends this class and keeps
 * these rules through super.isValid.
 */
package com.netease.uu.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class FeedbackReply implements Validatable {
    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("callback")
    public String callback;

    @Expose
    @SerializedName("callback_id")
    public String callbackId;

    @Expose
    @SerializedName("images")
    public ArrayList<String> images;

    @Expose
    @SerializedName("feedback_id")
    public String feedbackId;

    @Expose
    @SerializedName("network_type")
    public String networkType;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(content, callback, callbackId, feedbackId)
            && ValidationHelper.allNotEmpty(images);
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
