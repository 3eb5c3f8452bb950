/*
 * Ranking album that groups SubAlbum entries under the JSON key subs. Validation drops invalid
 * sub-albums, then rejects the whole album if any remaining sub-album is neither NORMAL nor
 * RECOMMEND. BaseAlbum.extractGames reads subAlbums to reach their games.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class RankAlbum extends BaseAlbum {
    @Expose
    @SerializedName("subs")
    public List<SubAlbum> subAlbums = new ArrayList<>();

    public RankAlbum() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RankAlbum)) return false;
        if (!super.equals(o)) return false;

        RankAlbum rankAlbum = (RankAlbum) o;

        return subAlbums.equals(rankAlbum.subAlbums);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + subAlbums.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        String tag = "子专辑内容不合法被移除: ";
        // subAlbums is replaced by the filtered list before the category scan, so a sub-album that
        // was already removed cannot fail the check below.
        subAlbums = ValidationHelper.removeInvalid(subAlbums, tag);

        for (SubAlbum subAlbum : subAlbums) {
            // Example: remaining categories 0, 1, 2 fail on the third; 0, 1, 1 fall through to
            // super.isValid. An empty list also falls through.
            if (subAlbum.category != Category.NORMAL && subAlbum.category != Category.RECOMMEND) {
                return false;
            }
        }

        return super.isValid();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.subAlbums);
    }

    public RankAlbum(Parcel in) {
        super(in);
        List<SubAlbum> temp = in.createTypedArrayList(SubAlbum.CREATOR);
        // A null from createTypedArrayList becomes an empty list, so the extra terms in equals and
        // hashCode never dereference null.
        this.subAlbums = temp == null ? new ArrayList<>() : temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankAlbum> CREATOR = new Parcelable.Creator<RankAlbum>() {
        @Override
        public RankAlbum createFromParcel(Parcel source) {
            return new RankAlbum(source);
        }

        @Override
        public RankAlbum[] newArray(int size) {
            return new RankAlbum[size];
        }
    };
}
