/*
 * Recommendation album with the same shape as NormalAlbum. It holds a games list of GameBrief
 * items that is filtered during validation, stamped with this album's id, and parceled after the
 * base fields.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.GameBrief;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendAlbum extends BaseAlbum {
    @Expose
    @SerializedName("games")
    public List<GameBrief> briefList = new ArrayList<>();

    public RecommendAlbum() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecommendAlbum)) return false;
        if (!super.equals(o)) return false;

        RecommendAlbum that = (RecommendAlbum) o;

        return briefList.equals(that.briefList);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + briefList.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        String tag = "推荐专辑内容不合法被移除: ";
        // briefList is reassigned to the filtered result, and the loop below then stamps only the
        // briefs that survived.
        briefList = ValidationHelper.removeInvalid(briefList, tag);

        for (GameBrief gameBrief : briefList) {
            gameBrief.albumId = this.id;
        }

        // The filtering and stamping stay in effect even if the base check then rejects the album
        // for its category, id or title.
        return super.isValid();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields so that RecommendAlbum(Parcel) can read super(in) first.
        dest.writeTypedList(this.briefList);
    }

    public RecommendAlbum(Parcel in) {
        super(in);
        List<GameBrief> temp = in.createTypedArrayList(GameBrief.CREATOR);
        // createTypedArrayList returns null when the writer stored a null list. An empty list is
        // substituted so the field stays non-null for equals and hashCode.
        this.briefList = temp == null ? new ArrayList<>() : temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RecommendAlbum> CREATOR = new Parcelable.Creator<RecommendAlbum>() {
        @Override
        public RecommendAlbum createFromParcel(Parcel source) {
            return new RecommendAlbum(source);
        }

        @Override
        public RecommendAlbum[] newArray(int size) {
            return new RecommendAlbum[size];
        }
    };
}
