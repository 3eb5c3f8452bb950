/*
 * Models an album of randomly chosen games, a reduced form of the album page with no groups,
 * sub-albums or paging flag. isValid accepts only categories 0 and 1 with a non-empty id and
 * title, drops invalid games while logging each removal, and tags the rest with the album id, so
 * it must run before callers read GameBrief.albumId.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.GameBrief;

import app.eventlog.FeedbackLogger;
import com.netease.ps.framework.network.Validatable;
import util.DensityUtils;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameAlbumRandomResponse extends UUNetworkResponse implements Validatable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("category")
    @Expose
    public int category = 0;

    @SerializedName("games")
    @Expose
    public List<GameBrief> briefList = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameAlbumRandomResponse response = (GameAlbumRandomResponse) o;
        return category == response.category &&
                DensityUtils.isEqual(id, response.id) &&
                DensityUtils.isEqual(title, response.title) &&
                DensityUtils.isEqual(briefList, response.briefList);
    }

    @Override
    public int hashCode() {
        // Same 31-based fold over the fields equals compares; an empty ArrayList hashes to 1, so
        // null id and title with category 1 and no games give 0, 0, 1, then 31 + 1 = 32.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + category;
        result = 31 * result + (briefList != null ? briefList.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        if (ValidationHelper.allNotEmpty(id, title)) {
            if (category == 0 || category == 1) {
                for (Iterator<GameBrief> it = briefList.iterator(); it.hasNext(); ) {
                    GameBrief brief = it.next();
                    if (!ValidationHelper.isValid(brief)) {
                        FeedbackLogger.Holder.INSTANCE.logInfo("DISCOVERY", "普通/推荐专辑内容不合法被移除：" + brief);
                        it.remove();
                    } else {
                        brief.albumId = id;
                    }
                }
                // The album stays valid only while at least one game remains after filtering; any
                // category other than 0 or 1 ends at false below.
                return !briefList.isEmpty();
            }
        }
        return false;
    }
}
