/*
 * Holds a post's video as parsed from JSON: a status, a playback url, a thumbnail, a pixel size, a
 * time value and a placeholder url. isValid gates use of the video, and PostContent.hasMultiMedia
 * and PostContent.isValid rely on it. Instances cross Android component boundaries through a
 * Parcel, written and read in one fixed field order.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class PostVideo implements Validatable, Parcelable {


    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("thumbnail")
    @Nullable
    public String thumbnail;

    @Expose
    @SerializedName("width")
    public int width;

    @Expose
    @SerializedName("height")
    public int height;

    @Expose
    @SerializedName("time")
    public long time;

    @Expose
    @SerializedName("placeholder_url")
    public String placeholderUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostVideo)) {
            return false;
        }
        PostVideo postVideo = (PostVideo) o;
        // Primitives are compared first, then the strings through Objects.equals, so a null url on
        // both sides counts as equal.
        return width == postVideo.width
                && height == postVideo.height
                && time == postVideo.time
                && Objects.equals(url, postVideo.url)
                && Objects.equals(thumbnail, postVideo.thumbnail)
                && status == postVideo.status
                && Objects.equals(placeholderUrl, postVideo.placeholderUrl);
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + height;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves, the usual idiom
        // for hashing a long.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + status;
        result = 31 * result + (placeholderUrl != null ? placeholderUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // Needs a non-empty url and strictly positive width, height and time; for example, a 1280
        // by 720 clip with time 0 is rejected. status, thumbnail and placeholderUrl are not
        // checked.
        return ValidationHelper.isNotEmpty(url)
                && width > 0 && height > 0
                && time > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order url, thumbnail, width, height, time, status, placeholderUrl must match the
        // Parcel constructor exactly.
        dest.writeString(this.url);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.time);
        dest.writeInt(this.status);
        dest.writeString(this.placeholderUrl);
    }

    public PostVideo() {
    }

    public PostVideo(Parcel in) {
        this.url = in.readString();
        this.thumbnail = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.time = in.readLong();
        this.status = in.readInt();
        this.placeholderUrl = in.readString();
    }

    /**
     * The framework's entry point for recreating PostVideo instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PostVideo> CREATOR = new Parcelable.Creator<PostVideo>() {
        @Override
        public PostVideo createFromParcel(Parcel source) {
            return new PostVideo(source);
        }

        @Override
        public PostVideo[] newArray(int size) {
            return new PostVideo[size];
        }
    };
}
