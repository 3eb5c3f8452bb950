/*
 * One message in a feedback conversation, filled by Gson. isValid replaces a missing images list
 * with an empty list, then requires content and author to pass allNotEmpty and also passes the
 * image strings to allNotEmpty.
 */
package com.netease.uu.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class FeedbackConversation implements Validatable {
    @Expose
    @SerializedName("author")
    public String author;

    @Expose
    @SerializedName("time")
    public long time;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("images")
    public ArrayList<String> images;

    @Override
    public boolean isValid() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return ValidationHelper.allNotEmpty(content, author)
                && ValidationHelper.allNotEmpty(images);
    }
}
