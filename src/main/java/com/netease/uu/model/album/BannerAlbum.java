/*
 * Banner entry of the album feed that adds a jump URL and an image URL to the BaseAlbum fields.
 * Equality, hashing, validation and parceling each run the BaseAlbum step first and then handle
 * these two strings.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class BannerAlbum extends BaseAlbum {

    @Expose
    @SerializedName("jump_url")
    public String jumpUrl;
    @Expose
    @SerializedName("img_url")
    public String imgUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BannerAlbum)) return false;
        if (!super.equals(o)) return false;

        BannerAlbum that = (BannerAlbum) o;

        // Reached only after BaseAlbum.equals has matched id, title, category and update time;
        // after that, both URLs must also match.
        if (!jumpUrl.equals(that.jumpUrl)) return false;
        return imgUrl.equals(that.imgUrl);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + jumpUrl.hashCode();
        result = 31 * result + imgUrl.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        // Both URLs must pass allNotEmpty on top of the base check, and the base check also limits
        // which categories are accepted.
        return super.isValid() && ValidationHelper.allNotEmpty(jumpUrl, imgUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first. The Parcel constructor reads super(in), then jumpUrl,
        // then imgUrl, so both orders must stay the same.
        super.writeToParcel(dest, flags);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.imgUrl);
    }

    public BannerAlbum() {
    }

    public BannerAlbum(Parcel in) {
        super(in);
        this.jumpUrl = in.readString();
        this.imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BannerAlbum> CREATOR = new Parcelable.Creator<BannerAlbum>() {
        @Override
        public BannerAlbum createFromParcel(Parcel source) {
            return new BannerAlbum(source);
        }

        @Override
        public BannerAlbum[] newArray(int size) {
            return new BannerAlbum[size];
        }
    };
}
