/*
 * Holds one gallery entry read from JSON through Gson, with ids, link and image URLs, title and
 * subtitle as public strings. Validation needs only an id and an image URL, while equality and
 * hashing cover all seven fields. The object can be passed between components as a Parcelable,
 * writing and reading its fields in one fixed order.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.Objects;

public class Gallery implements Validatable, Parcelable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("img_url")
    public String imgUrl;
    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("sub")
    public String sub;

    /**
     * instanceof lets a subclass instance compare equal to a Gallery with the same seven field
     * values; Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Gallery)) return false;
        Gallery gallery = (Gallery) o;
        return Objects.equals(id, gallery.id) &&
                Objects.equals(url, gallery.url) &&
                Objects.equals(imgUrl, gallery.imgUrl) &&
                Objects.equals(gid, gallery.gid) &&
                Objects.equals(iconUrl, gallery.iconUrl) &&
                Objects.equals(title, gallery.title) &&
                Objects.equals(sub, gallery.sub);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal galleries always hash alike.
        return Objects.hash(id, url, imgUrl, gid, iconUrl, title, sub);
    }

    /**
     * Passes only when both id and imgUrl pass ValidationHelper.isPresent; url, gid, iconUrl,
     * title and sub may be missing.
     */
    @Override
    public boolean isValid() {
        return ValidationHelper.isPresent(id) && ValidationHelper.isPresent(imgUrl);
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the private Parcel constructor exactly, since Parcel reads
     * values back by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.imgUrl);
        dest.writeString(this.gid);
        dest.writeString(this.iconUrl);
        dest.writeString(this.title);
        dest.writeString(this.sub);
    }

    public Gallery() {
    }

    private Gallery(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.imgUrl = in.readString();
        this.gid = in.readString();
        this.iconUrl = in.readString();
        this.title = in.readString();
        this.sub = in.readString();
    }

    /**
     * CREATOR rebuilds a Gallery through the private Parcel constructor.
     */
    public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel source) {
            return new Gallery(source);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };
}
