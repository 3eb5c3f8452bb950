/*
 * Gson-mapped leaderboard category with a name and a rank_id. isValid passes both fields to
 * ValidationHelper.allNotEmpty. toString appends the DebugInfoSerializer output of this object to
 * Object's default class-and-hash string.
 */
package com.netease.uu.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class Category implements Validatable {
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("rank_id")
    @Expose
    public String rankId;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(rankId, name);
    }

    @Override
    public String toString() {
        return super.toString() + new DebugInfoSerializer().serialize(this);
    }
}
