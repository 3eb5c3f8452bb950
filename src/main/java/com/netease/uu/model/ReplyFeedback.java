/*
 * Feedback reply parsed from JSON, with its text, ids, image list and context strings.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;

public class ReplyFeedback implements Validatable {
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("callback_id")
    public String callbackId;
    @Expose
    @SerializedName("feedback_id")
    public String feedbackId;
    @Expose
    @SerializedName("images")
    public ArrayList<String> images;

    @Expose
    @SerializedName("last_acc")
    public String lastAcc;
    @Expose
    @SerializedName("last_game")
    public String lastGame;
    @Expose
    @SerializedName("network_type")
    public String networkType;

    @Override
    public boolean isValid() {
        // Valid only when content, callbackId and feedbackId are all non-empty and images passes
        // the string list check; lastAcc, lastGame and networkType are not checked.
        return ValidationHelper.allNonEmpty(content, callbackId, feedbackId) && ValidationHelper.isValidStringList(images);
    }
}
