/*
 * Feedback thread summary from JSON; isValid requires id, title and state to pass allNotEmpty and
 * state to be one of four known values, so any other state rejects the item.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Feedback implements Validatable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("display_redpoint")
    public boolean displayRedPoint;

    @Override
    public boolean isValid() {
        if (!ValidationHelper.allNotEmpty(id, title, state)) {
            return false;
        }
        // String.equals is case-sensitive, so "Replied" fails while "replied" passes.
        return state.equals("replied") || state.equals("accepted") || state.equals("to_be_evaluated") || state.equals("closed");
    }
}
