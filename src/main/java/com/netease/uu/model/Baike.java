package com.netease.uu.model;

import serialization.JsonField;
import serialization.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class Baike implements Validatable {
    @JsonField
    @JsonKey("id")
    public String id;

    @JsonField
    @JsonKey("title")
    public String title;

    @JsonField
    @JsonKey("summary")
    public String summary;

    /**
     * id and title are required; a missing summary becomes an empty string so readers need no null
     * check.
     */
    @Override
    public boolean isValid() {
        if (!DataChecks.allNotEmpty(id, title)) {
            return false;
        }

        if (summary == null) {
            summary = "";
        }

        return true;
    }
}
