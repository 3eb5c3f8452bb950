package com.netease.uu.model;

import serialization.JsonField;
import serialization.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class Feedback implements Validatable {
    @JsonField
    @JsonKey("id")
    public String id;

    @JsonField
    @JsonKey("title")
    public String title;

    @JsonField
    @JsonKey("state")
    public String state;

    @JsonField
    @JsonKey("display_redpoint")
    public boolean displayRedPoint;

    /**
     * id, title and state are required, and state must be one of the four listed values; any other
     * state rejects the item.
     */
    @Override
    public boolean isValid() {
        if (!DataChecks.allNotEmpty(id, title, state)) {
            return false;
        }
        return state.equals("replied") || state.equals("accepted") || state.equals("to_be_evaluated") || state.equals("closed");
    }
}
