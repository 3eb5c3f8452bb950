/*
 * Common album model that Gson fills from JSON and that moves between Android components as a
 * Parcelable. It holds id, category, title and update time. Subclasses call super first in equals,
 * hashCode, isValid and writeToParcel, and write their own fields after the base ones in the
 * parcel. extractGames walks a single album and collects the Game from each brief it holds, going
 * one level down into the sub-albums of a rank album.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Game;
import com.netease.uu.model.GameBrief;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BaseAlbum implements Validatable, Parcelable {

    /**
     * Same string as the JSON name of the category field below.
     */
    public static final String KEY_CATEGORY = "category";

    /**
     * Int constants for category with source retention; the annotation is dropped at compile time,
     * so only the plain int values exist at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
        int HEADER_FOOTER = -1;
        int NORMAL = 0;
        int RECOMMEND = 1;
        int RANK = 2;
        int SORT = 3;
        int BANNER = 4;
        int HARDCORE = 5;
        int SORT_RANK = 6;
    }

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("category")
    public int category;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("update_time")
    public long updateTime;

    public BaseAlbum() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseAlbum)) return false;

        BaseAlbum that = (BaseAlbum) o;

        // updateTime is compared here but left out of hashCode. Equal objects still hash the same,
        // because every field that is hashed is also compared.
        if (updateTime != that.updateTime) return false;
        if (category != that.category) return false;
        if (!id.equals(that.id)) return false;
        return title.equals(that.title);
    }

    public void extractGames(List<Game> games) {
        extractGames(this, games);
    }

    /**
     * Only RankAlbum, NormalAlbum and RecommendAlbum add anything; any other album leaves games
     * unchanged. Games are appended in list order and are not deduplicated.
     */
    private static void extractGames(BaseAlbum item, List<Game> games) {
        if (item == null) return;
        List<SubAlbum> subAlbums = null;
        if (item instanceof RankAlbum) subAlbums = ((RankAlbum) item).subAlbums;
        if (ValidationHelper.isNotEmptyList(subAlbums)) {
            for (SubAlbum subAlbum : subAlbums) {
                // subAlbum has static type SubAlbum, so this call binds to the SubAlbum overload
                // below rather than to this method.
                extractGames(subAlbum, games);
            }
        }
        List<GameBrief> briefList = null;
        if (item instanceof NormalAlbum) briefList = ((NormalAlbum) item).briefList;
        if (item instanceof RecommendAlbum) briefList = ((RecommendAlbum) item).briefList;
        if (ValidationHelper.isNotEmptyList(briefList)) {
            for (GameBrief gameBrief : briefList) {
                games.add(gameBrief.game);
            }
        }
    }

    private static void extractGames(SubAlbum subAlbum, List<Game> games) {
        if (subAlbum == null) return;
        List<GameBrief> briefList = subAlbum.briefList;
        if (ValidationHelper.isNotEmptyList(briefList)) {
            for (GameBrief gameBrief : briefList) {
                games.add(gameBrief.game);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + category;
        result = 31 * result + title.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        // Only these six categories can pass. HEADER_FOOTER (-1), SORT (3) and any unlisted number
        // return false whatever the id and title are.
        if (category == Category.NORMAL ||
                category == Category.RECOMMEND ||
                category == Category.RANK ||
                category == Category.BANNER ||
                category == Category.HARDCORE ||
                category == Category.SORT_RANK) {
            return ValidationHelper.allNotEmpty(id, title);
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in BaseAlbum(Parcel): id, category, title,
        // updateTime. Subclasses append their fields after these.
        dest.writeString(this.id);
        dest.writeInt(this.category);
        dest.writeString(this.title);
        dest.writeLong(this.updateTime);
    }

    public BaseAlbum(Parcel in) {
        this.id = in.readString();
        this.category = in.readInt();
        this.title = in.readString();
        this.updateTime = in.readLong();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortMode {
        int UNKNOWN = -1;
        int COMPREHENSIVE_MODE = 0;
        int LATEST_UPDATE_MODE = 1;
    }
}
