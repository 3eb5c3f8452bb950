package com.netease.uu.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;

import java.util.Objects;

import lib.core.base.common.util.ValidationHelper;

/** An image attached to a comment or reply: its URL and pixel size. */
public class ExtraImage implements Parcelable, Validatable {
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("width")
    public int width;

    @Expose
    @SerializedName("height")
    public int height;

    public ExtraImage() {
    }

    protected ExtraImage(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /** Width over height; the layouts label very tall images (a small ratio) as long pictures. */
    public float getAspectRatio() {
        return height == 0 ? 0f : width * 1.0f / height;
    }

    /** A URL and both sizes are needed to lay the image out. */
    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(url) && width > 0 && height > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExtraImage that = (ExtraImage) o;
        return width == that.width && height == that.height && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, width, height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ExtraImage> CREATOR = new Creator<ExtraImage>() {
        @Override
        public ExtraImage createFromParcel(Parcel in) {
            return new ExtraImage(in);
        }

        @Override
        public ExtraImage[] newArray(int size) {
            return new ExtraImage[size];
        }
    };
}
