package com.netease.uu.model;

import java.util.ArrayList;

import serialization.JsonField;
import serialization.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class FeedbackConversation implements Validatable {
    @JsonField
    @JsonKey("author")
    public String author;

    @JsonField
    @JsonKey("time")
    public long time;

    @JsonField
    @JsonKey("content")
    public String content;

    @JsonField
    @JsonKey("images")
    public ArrayList<String> images;

    /**
     * Null images become an empty list so a message without pictures passes; content and author
     * are required, and time is not checked.
     */
    @Override
    public boolean isValid() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return DataChecks.allNotEmpty(content, author)
                && DataChecks.allNotEmptyInList(images);
    }
}
