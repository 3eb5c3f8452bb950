/*
 * Models one page of a game album from the server and, in isValid, trims it to usable entries.
 * Deserialization fills the exposed fields, then isValid picks by category which parts must hold
 * content: categories 0 and 1 need games unless groups are present, categories 2 and 6 need
 * sub-albums, and any other category is rejected. Valid games are stamped with the album id on the
 * way, so isValid must run before code reads GameBrief.albumId. equals and hashCode cover id,
 * title, category and both lists, but not groups or hasNext.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.GameBrief;
import com.netease.uu.model.SimpleSubAlbum;

import app.eventlog.FeedbackLogger;
import com.netease.ps.framework.network.Validatable;
import util.DensityUtils;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameAlbumPageResponse extends UUNetworkResponse implements Validatable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("category")
    @Expose
    public int category = 0;

    /**
     * Non-empty groups make categories 0 and 1 valid at once, before the game and sub-album lists
     * are filtered, so those lists stay as received.
     */
    @SerializedName("groups")
    @Expose
    public int[] groups;

    @SerializedName("games")
    @Expose
    public List<GameBrief> briefList = new ArrayList<>();

    @SerializedName("subs")
    @Expose
    public List<SimpleSubAlbum> subAlbums = new ArrayList<>();

    @SerializedName("has_next")
    @Expose
    public boolean hasNext;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameAlbumPageResponse response = (GameAlbumPageResponse) o;
        return category == response.category &&
                DensityUtils.isEqual(id, response.id) &&
                DensityUtils.isEqual(title, response.title) &&
                DensityUtils.isEqual(briefList, response.briefList) &&
                DensityUtils.isEqual(subAlbums, response.subAlbums);
    }

    @Override
    public int hashCode() {
        // Folds the fields compared in equals with the 31 multiplier; for example null id and
        // title with category 2 give 0, 0, then 2 before the two list hashes are mixed in.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + category;
        result = 31 * result + (briefList != null ? briefList.hashCode() : 0);
        result = 31 * result + (subAlbums != null ? subAlbums.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        if (ValidationHelper.allNotEmpty(id, title)) {
            if (category == 0 || category == 1) {
                // 含分组的专辑不校验游戏列表
                if (groups != null && groups.length > 0) {
                    return true;
                }
                // Removal goes through the iterator because removing from the list directly while
                // iterating it would throw ConcurrentModificationException.
                for (Iterator<GameBrief> it = briefList.iterator(); it.hasNext(); ) {
                    GameBrief brief = it.next();
                    if (!ValidationHelper.isValid(brief)) {
                        FeedbackLogger.Holder.INSTANCE.logInfo("DISCOVERY", "普通/推荐专辑内容不合法被移除：" + brief);
                        it.remove();
                    } else {
                        brief.albumId = id;
                    }
                }
                subAlbums = ValidationHelper.removeInvalid(subAlbums, "普通/推荐专辑存在不合法子专辑: ");
                // Without groups, a category 0 or 1 album is valid only if at least one game
                // survives; the sub-album list may end up empty.
                return !briefList.isEmpty();
            } else if (category == 6 || category == 2) {
                subAlbums = ValidationHelper.removeInvalid(subAlbums, "子专辑内容不合法被移除: ");
                return !subAlbums.isEmpty();
            }
        }
        return false;
    }
}
