package com.netease.uu.model;

import androidx.annotation.Nullable;

import serialization.JsonField;
import serialization.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class Button implements Validatable {
    @JsonField
    @JsonKey("text")
    public String text;

    @JsonField
    @JsonKey("uri")
    @Nullable
    public String uri;

    /**
     * Only text is required; uri may be null and is not checked here.
     */
    @Override
    public boolean isValid() {
        return DataChecks.isNotEmpty(text);
    }
}
