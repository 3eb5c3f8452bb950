/*
 * Album of SortBoard rankings under the JSON key boards. Validation drops invalid boards and fails
 * if none remain, and parceling writes the boards after the base fields.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.leaderboard.SortBoard;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class SortAlbum extends BaseAlbum {
    @Expose
    @SerializedName("boards")
    public List<SortBoard> sortBoards = new ArrayList<>();

    public SortAlbum() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SortAlbum)) return false;
        if (!super.equals(o)) return false;

        SortAlbum sortAlbum = (SortAlbum) o;

        return sortBoards.equals(sortAlbum.sortBoards);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + sortBoards.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        String tag = "分类的排行榜内容不合法被移除: ";
        // The filtered list replaces sortBoards, so every call to isValid has this side effect.
        sortBoards = ValidationHelper.removeInvalid(sortBoards, tag);

        // An album with no boards left is invalid before the base check runs; for example, if both
        // of two boards are removed, the result is false.
        if (sortBoards.isEmpty()) return false;

        // The base check allows only the categories listed in BaseAlbum.isValid, so the album's
        // category must also be one of those.
        return super.isValid();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.sortBoards);
    }

    public SortAlbum(Parcel in) {
        super(in);
        List<SortBoard> temp = in.createTypedArrayList(SortBoard.CREATOR);
        // Keeps sortBoards non-null after a null list is unparceled, which equals, hashCode and
        // the isEmpty check above rely on.
        this.sortBoards = temp == null ? new ArrayList<>() : temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SortAlbum> CREATOR = new Parcelable.Creator<SortAlbum>() {
        @Override
        public SortAlbum createFromParcel(Parcel source) {
            return new SortAlbum(source);
        }

        @Override
        public SortAlbum[] newArray(int size) {
            return new SortAlbum[size];
        }
    };
}
