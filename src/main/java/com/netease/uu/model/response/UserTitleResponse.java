package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.UserTitleWithStatus;

import java.util.List;

import lib.core.base.common.util.ValidationHelper;

/**
 * Reply to UserTitleRequest (selecting a title): the user's titles, the chosen one flagged selected.
 */
public class UserTitleResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("all_titles")
    public List<UserTitleWithStatus> allTitles;

    /** The first title flagged selected, or null when there is none. */
    public UserTitle getUserTitleSelected() {
        if (allTitles == null) {
            return null;
        }
        for (UserTitleWithStatus title : allTitles) {
            if (title.getSelected()) {
                return title.getUserTitle();
            }
        }
        return null;
    }

    @Override
    public boolean isValid() {
        return allTitles == null || allTitles.isEmpty() || ValidationHelper.allValid(allTitles);
    }
}
