/*
 * Recommendation group parsed from JSON, holding an id, a sub name, a list of SimpleGame entries
 * and the integer from key "cd".
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class Recommend implements Validatable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("subname")
    public String subName;

    @Expose
    @SerializedName("games")
    public List<SimpleGame> games;

    @Expose
    @SerializedName("cd")
    public int coldDay;

    @Override
    public boolean isValid() {
        // Replaces a null games list with an empty one before checking, so the field is non-null
        // after isValid; an empty list still fails the list check and makes the group invalid.
        if (games == null) {
            games = new ArrayList<>();
        }
        if (!ValidationHelper.isNonEmpty(id) || !ValidationHelper.isNonEmptyList(games)) {
            return false;
        }
        return true;
    }
}
