/*
 * Entry inside a RankAlbum: a titled group of GameBrief items with an image and labels. Unlike the
 * other albums, its equality and hashing tolerate nulls and cover id, title, category, games,
 * image and labels. It filters its games with an explicit iterator, stamping each kept brief with
 * this album's id, and parcels games, image and labels after the base fields. toString returns a
 * debug dump from DebugInfoSerializer.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.GameBrief;
import com.netease.uu.model.Label;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SubAlbum extends BaseAlbum implements Validatable, Parcelable {
    @Expose
    @SerializedName("tags")
    public List<Label> labels;
    @Expose
    @SerializedName("games")
    public List<GameBrief> briefList = new ArrayList<>();
    @Expose
    @SerializedName("image")
    public String imageUrl;

    public SubAlbum() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass comparison instead of instanceof, so an instance of a SubAlbum subclass
        // never equals a plain SubAlbum. updateTime takes no part in this comparison.
        if (o == null || getClass() != o.getClass()) return false;
        SubAlbum that = (SubAlbum) o;
        return category == that.category &&
                Objects.equals(id, that.id) &&
                Objects.equals(title, that.title) &&
                briefList.equals(that.briefList) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(labels, that.labels);
    }

    @Override
    public int hashCode() {
        // A null id, title, imageUrl or labels hashes as 0. briefList is treated as non-null,
        // which the field initializer and the Parcel constructor keep true.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + category;
        result = 31 * result + briefList.hashCode();
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        String tag = "发现页专辑不合法标签被移除: ";
        labels = ValidationHelper.removeInvalid(labels, tag);

        // Iterator.remove deletes in place during the loop; calling briefList.remove inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<GameBrief> iterator = briefList.iterator();
        while (iterator.hasNext()) {
            GameBrief gameBrief = iterator.next();
            if (!ValidationHelper.isValid(gameBrief)) {
                iterator.remove();
            } else {
                // Stamping in the same pass means each kept brief records which sub-album it came
                // from.
                gameBrief.albumId = this.id;
            }
        }

        return super.isValid();
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.briefList);
        dest.writeString(this.imageUrl);
        // labels is written last and may be null. The constructor also reads it last, so the two
        // orders must match.
        dest.writeTypedList(this.labels);
    }

    public SubAlbum(Parcel in) {
        super(in);
        List<GameBrief> temp = in.createTypedArrayList(GameBrief.CREATOR);
        this.briefList = temp == null ? new ArrayList<>() : temp;
        this.imageUrl = in.readString();
        this.labels = in.createTypedArrayList(Label.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubAlbum> CREATOR = new Parcelable.Creator<SubAlbum>() {
        @Override
        public SubAlbum createFromParcel(Parcel source) {
            return new SubAlbum(source);
        }

        @Override
        public SubAlbum[] newArray(int size) {
            return new SubAlbum[size];
        }
    };
}
