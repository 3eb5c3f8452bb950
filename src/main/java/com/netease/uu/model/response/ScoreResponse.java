/*
 * Decides whether to show a score prompt. When display is false nothing else is checked; when
 * true, id, content and reason must be non-empty and gap must be positive, so a gap of 0 rejects
 * the prompt.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class ScoreResponse extends UUNetworkResponse {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("reason")
    @Expose
    public String reason;

    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("display")
    @Expose
    public boolean display;

    @SerializedName("gap")
    @Expose
    public long gap;

    @Override
    public boolean isValid() {
        if (!display) {
            return true;
        }
        return ValidationHelper.allNotEmpty(id, content, reason) && gap > 0;
    }
}
