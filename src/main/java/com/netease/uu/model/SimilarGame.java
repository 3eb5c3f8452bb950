/*
 * Similar-game entry with id, name and icon URL, parsed from JSON and passed between components as
 * a Parcelable. equals splits on isValid before comparing fields, and hashCode uses the same three
 * fields.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.Objects;

public class SimilarGame implements Validatable, Parcelable {
    @Expose
    @SerializedName("icon_url")
    public String iconUrl;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;

    public SimilarGame() {
    }

    @Override
    public boolean equals(Object o) {
        // Objects whose validity differs are never equal. When both are valid the fields are
        // compared with String.equals, since isValid required them non-empty; otherwise
        // Objects.equals compares them, so null fields can match null.
        if (o instanceof SimilarGame) {
            SimilarGame g = (SimilarGame) o;

            if ((isValid() && !g.isValid()) || (!isValid() && g.isValid())) {
                return false;
            }
            if (isValid() && g.isValid()) {
                return this.id.equals(g.id)
                        && this.name.equals(g.name)
                        && this.iconUrl.equals(g.iconUrl);
            } else {
                return Objects.equals(this.id, g.id)
                        && Objects.equals(this.name, g.name)
                        && Objects.equals(this.iconUrl, g.iconUrl);
            }
        }
        // Null or any non-SimilarGame object gives false.
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, iconUrl);
    }

    @Override
    public boolean isValid() {
        // All three fields must be non-empty.
        if (!ValidationHelper.allNonEmpty(id, name, iconUrl)) {
            return false;
        }

        return true;
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order iconUrl, id, name must match the reads in SimilarGame(Parcel).
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public SimilarGame(Parcel in) {
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<SimilarGame> CREATOR = new Parcelable.Creator<SimilarGame>() {
        @Override
        public SimilarGame createFromParcel(Parcel source) {
            return new SimilarGame(source);
        }

        @Override
        public SimilarGame[] newArray(int size) {
            return new SimilarGame[size];
        }
    };
}
