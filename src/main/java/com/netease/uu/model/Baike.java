/*
 * Gson-filled help article entry whose isValid rejects it when id or title fails
 * ValidationHelper.allNotEmpty, and otherwise replaces a null summary with an empty string so
 * readers of summary need no null check.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Baike implements Validatable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Override
    public boolean isValid() {
        if (!ValidationHelper.allNotEmpty(id, title)) {
            return false;
        }

        if (summary == null) {
            summary = "";
        }

        return true;
    }
}
