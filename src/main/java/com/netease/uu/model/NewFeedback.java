/*
 * New feedback submission that extends FeedbackReply with a type, contact details, an error code
 * and the FeedbackExtra identifiers.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class NewFeedback extends FeedbackReply {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("contact")
    public String contact;

    @Expose
    @SerializedName("error_code")
    public String errorCode;

    @Expose
    @SerializedName("extra")
    public FeedbackExtra extra;

    /**
     * Adds required type and contact to the reply rules, and extra must pass
     * ValidationHelper.isValidItem.
     */
    @Override
    public boolean isValid() {
        // super.isValid runs first, so a failed reply check skips the remaining helpers; errorCode
        // never takes part in validation.
        return super.isValid()
            && ValidationHelper.allNotEmpty(type, contact)
            && ValidationHelper.isValidItem(extra);
    }
}
